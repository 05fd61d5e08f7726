// Stand-in: GPUImage's GPUImageFilter set-up before a uniform is written; only copied library code uses it.
package gl;

public interface UniformSetter {
    void apply();
}
