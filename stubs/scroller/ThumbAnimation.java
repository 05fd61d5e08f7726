// Stand-in: futuremind's VisibilityAnimationManager; only copied library code uses it.
package scroller;

import android.animation.ValueAnimator;

public abstract class ThumbAnimation {
    public ValueAnimator animator;

    public abstract void prepare();
}
