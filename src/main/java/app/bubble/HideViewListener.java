/*
 * In every mode, removes the given window view through the shared BubblesManager once the
 * animation ends, so a fade or slide-out finishes before the view leaves the window.
 */
package app.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import tordatia.whatsbubble.whatsbubble.common.CustomWindow;

public final class HideViewListener extends AnimatorListenerAdapter {
    public final View view;
    public final int mode;

    public HideViewListener(CustomWindow view, int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so the view is removed even when the
     * animation is cut short.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode){
            case 0:{
                BubbleChatWindow.bubblesManager.removeWindowView(view);
                break;
            }
            case 1:{
                BubbleChatWindow.bubblesManager.removeWindowView(view);
                break;
            }
            case 2:{
                BubbleChatWindow.bubblesManager.removeWindowView(view);
                break;
            }
            default:{
                BubbleChatWindow.bubblesManager.removeWindowView(view);
                break;
            }
        }
    }
}
