/*
 * Holds eight untyped references that cannot change after construction; readers cast each field to
 * the view type they expect.
 */
package android.support.v4.media;

/**
 * Eight-view binding, fields a to h in the order of the constructor: the credits screen, the
 * saved screen and the editor's colour tab use it.
 */
public final class EightViewBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    /**
     * Nothing checks the arguments: a null or a view of the wrong type shows up only when a reader
     * casts or uses that field.
     */
    public EightViewBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
