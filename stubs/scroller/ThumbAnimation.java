// Stand-in: futuremind's VisibilityAnimationManager, as the fast scroller's bubble hides on release.
package scroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ThumbAnimation {
    public ValueAnimator animator;
    private final View view;

    public ThumbAnimation(View view) {
        this.view = view;
    }

    /** Makes the animator that fades the view out from where it stands and then hides it. */
    public void prepare() {
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }
}
