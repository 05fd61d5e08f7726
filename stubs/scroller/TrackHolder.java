// Stand-in: futuremind's ScrollerViewProvider; only copied library code uses it.
package scroller;

public abstract class TrackHolder {
    public abstract Controller getController();

    public abstract static class Controller {
        public Object releaseAnimation;

        public abstract void onGrab();
    }
}
