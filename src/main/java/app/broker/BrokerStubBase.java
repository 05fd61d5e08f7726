package app.broker;

import app.binder.BinderBase;

/**
 * Abstract base for CertificatesApi implementations. It passes null to the BinderBase constructor.
 */
public abstract class BrokerStubBase extends BinderBase implements CertificatesApi {

    protected BrokerStubBase() {
        super(null);
    }
    public static final int DEFAULT_FLAGS = 0;
}
