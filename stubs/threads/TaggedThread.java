// Stand-in: the Mobile Ads URL pinger thread; only copied library code uses it.
package threads;

public class TaggedThread extends Thread {
    public final int kind;
    public final String url;

    public TaggedThread(int kind, String url) {
        this.kind = kind;
        this.url = url;
    }
}
