/*
 * LinearLayout that runs its assigned action when Back is pressed down, before any input method
 * consumes the key. The key is still passed on to the default handling afterwards.
 */
package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import app.bubble.OnFinishedCallback;

public class CustomWindow extends LinearLayout {
    public OnFinishedCallback action;

    public CustomWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-down of Back triggers the action, so one press fires once. setAction must
        // have been called beforehand, because action is not null-checked.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.action.onFinished();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setAction(OnFinishedCallback onFinishedCallback) {
        this.action = onFinishedCallback;
    }
}
