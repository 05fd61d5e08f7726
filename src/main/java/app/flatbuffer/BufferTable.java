/*
 * Base for reading a table out of a ByteBuffer through its vtable, whose position and length live
 * in public fields that subclasses fill in.
 */
package app.flatbuffer;

import app.buffer.BufferDefaults;

import java.nio.ByteBuffer;

public abstract class BufferTable {
    public ByteBuffer buffer;
    public int tableOffset;
    public int vtableOffset;
    public int vtableLength;

    public BufferTable() {
        // Creates the shared instance on first use.
        if (BufferDefaults.instance == null) {
            BufferDefaults.instance = new BufferDefaults();
        }
    }

    public final int readShort(int offset) {
        // An offset past the vtable's length reads as 0, meaning absent; with vtableLength 6,
        // offset 8 returns 0 without touching the buffer.
        return offset < vtableLength ? buffer.getShort(vtableOffset + offset) : 0;
    }
}
