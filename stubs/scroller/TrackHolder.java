// Stand-in: futuremind's ScrollerViewProvider as the fast scroller's handle listener sees it: ccp's default
// handle and bubble, with the bubble shown while the handle is held and faded out on release.
package scroller;

import android.view.View;
import android.view.ViewGroup;

import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;
import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior;

public class TrackHolder extends DefaultScrollerViewProvider {
    private Controller controller;

    public Controller getController() {
        return controller;
    }

    @Override
    public View provideBubbleView(ViewGroup container) {
        View bubble = super.provideBubbleView(container);
        controller = new Controller(bubble);
        return bubble;
    }

    @Override
    protected ViewBehavior provideBubbleBehavior() {
        return controller;
    }

    /** The bubble's behaviour: hidden until the handle is grabbed. */
    public static class Controller implements ViewBehavior {
        public Object releaseAnimation;
        private final View bubble;

        Controller(View bubble) {
            this.bubble = bubble;
            this.releaseAnimation = new ThumbAnimation(bubble);
            bubble.setVisibility(View.INVISIBLE);
        }

        public void onGrab() {
            ThumbAnimation release = (ThumbAnimation) releaseAnimation;
            if (release.animator != null) {
                release.animator.cancel();
            }
            // The bubble shows at once at full alpha here, where the library's bubble behaviour
            // animates it in.
            bubble.setAlpha(1f);
            bubble.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHandleGrabbed() {
            onGrab();
        }

        @Override
        public void onHandleReleased() {
            ThumbAnimation release = (ThumbAnimation) releaseAnimation;
            release.prepare();
            release.animator.start();
        }

        @Override
        public void onScrollStarted() {
        }

        @Override
        public void onScrollFinished() {
        }
    }
}
