/*
 * Function with no arguments that does nothing and returns Unit, kept as a shared instance.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import prefs.OptionHelper;

public final class UnitFunction extends Lambda<Object> implements OptionHelper {
    /**
     * Shared instance; every call returns the same Unit.INSTANCE.
     */
    public static final UnitFunction INSTANCE = new UnitFunction(0);

    /**
     * The arity goes to Lambda; INSTANCE passes 0, which matches the argument-free invoke.
     */
    public UnitFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
