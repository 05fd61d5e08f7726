package app.broker;

import app.binder.BinderBase;

/**
 * Abstract base for ServiceState implementations. It passes null to the BinderBase constructor.
 */
public abstract class BrokerStubBase extends BinderBase implements ServiceState {

    protected BrokerStubBase() {
        super(null);
    }
    public static final int DEFAULT_FLAGS = 0;
}
