// Stand-in: the Mobile Ads no-op ad load task; only copied library code uses it.
package ads;

public class FailedLoadTask {
    public final FailedAdLoader loader;

    public FailedLoadTask(FailedAdLoader loader) {
        this.loader = loader;
    }
}
