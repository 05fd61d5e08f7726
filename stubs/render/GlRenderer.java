// Stand-in: GPUImage's GPUImageRenderer with its filter and output size; only copied library code uses it.
package render;

import shader.GlEffect;

public class GlRenderer {
    public GlEffect effect;
    public int width;
    public int height;
}
