// Stand-in: the Mobile Ads no-op ad loader; only copied library code uses it.
package ads;

public class FailedAdLoader {
    public AdLoadListener listener;
}
