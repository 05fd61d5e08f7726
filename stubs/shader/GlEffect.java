// Stand-in: GPUImage's GPUImageFilter; only copied library code uses it.
package shader;

public abstract class GlEffect {
    public int programId;

    public abstract void release();

    public abstract void init();

    public abstract void setSize(int width, int height);
}
