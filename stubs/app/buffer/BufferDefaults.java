// Stand-in: FlatBuffers' Utf8 default; only copied library code uses it.
package app.buffer;

public class BufferDefaults {
    public static BufferDefaults instance;
}
