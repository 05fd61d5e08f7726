package app.ui;

public final class UnitFunction extends q5.h_2 implements p5.a_2 {
    /**
     * Shared instance; every call returns the same g5.h_2.a value.
     */
    public static final UnitFunction INSTANCE = new UnitFunction(0);

    public UnitFunction(int i) {
        super(i);
    }

    @Override
    public final Object a() {
        return g5.h_2.a;
    }
}
