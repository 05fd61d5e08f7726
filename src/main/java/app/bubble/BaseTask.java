/*
 * Base for runnable tasks that carry an integer type and a word of bit flags; subclasses supply
 * run(), and executeAsync hands the task to a BubbleTaskRunner.
 */
package app.bubble;

public abstract class BaseTask {

    /**
     * Each of the four bytes, high byte first, becomes one char; for example 0x41424344 yields
     * "ABCD".
     */
    public static String toFourCc(int integer) {
        StringBuilder sb = new StringBuilder();
        sb.append((char) ((integer >> 24) & 0xFF));
        sb.append((char) ((integer >> 16) & 0xFF));
        sb.append((char) ((integer >> 8) & 0xFF));
        sb.append((char) (integer & 0xFF));
        return sb.toString();
    }

    /**
     * Returns the top byte; for example 0x80FF0000 gives 128.
     */
    public static int alphaOf(final int color) {
        return (color >> 24) & 0xFF;
    }

    public int type;
    public int flags;


    /**
     * Every type, 2 included, starts with flags 0.
     */
    public BaseTask(int type) {
        this.type = type;
        switch (type) {
            default: {
                flags = 0;
                break;
            }
            case 2: {
                flags = 0;
                break;
            }
        }
    }

    public BaseTask(int flags, int type) {
        this.type = type;
        this.flags = flags;
    }

    public BaseTask(int flags, Object parcel) {
        this(flags, 3);
        type = 3;
    }
    
    public final void executeAsync() {
        new BubbleTaskRunner(this).execute();
    }

    /**
     * True only when every bit of mask is set, so a mask of 0 is always true.
     */
    public final boolean hasFlag(int mask) {
        return (flags & mask) == mask;
    }

    public abstract void run();

    @Override
    public String toString() {
        String toFourCc;
        // Only type 1 prints its flags as four characters.
        switch (this.type) {
            default:
                toFourCc = super.toString();
                return toFourCc;
            case 1:
                toFourCc = toFourCc(this.flags);
                return toFourCc;
        }
    }
}
