/*
 * One-argument function the edit screen uses for two jobs, chosen by mode. Mode 0 takes a
 * SwitchCompat and copies its checked state into the matching flag (scale, translate or rotation)
 * on the activity's dragCallback. It then reports the new state through showToggleState. Any other
 * mode takes a Boolean and shows or hides the loading overlay. Each call returns Unit.
 */
package app.ui;

import callbacks.DragCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import prefs.OptionListener;

import host.EditorBinding;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.ixsano.fulldp.R;
import com.ixsano.fulldp.activities.EditActivity;

public final class EditSwitchHandler extends Lambda<Object> implements OptionListener {
    public final int mode;
    public final EditActivity activity;

    public EditSwitchHandler(EditActivity activity, int mode) {
        // Arity 1 tells the Lambda base that invoke takes exactly one argument.
        super(1);
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if anything other than a switch reaches mode
                // 0.
                SwitchCompat switchView = (SwitchCompat) obj;
                Intrinsics.checkNotNullParameter(switchView, "it");
                int viewId = switchView.getId();

                // Switch ids are compared in turn; an id matching none of them changes no flag and
                // shows no message.
                if (viewId == R.id.scaleEnabledSwitch) {
                    DragCallback dragCallback = activity.dragCallback;
                    // When dragCallback is null the flag is skipped, but the toggle message is
                    // still shown.
                    if (dragCallback != null) {
                        dragCallback.scaleEnabled = switchView.isChecked();
                    }
                   activity.showToggleState("Two fingers Zoom ",switchView.isChecked());

                } else if (viewId == R.id.translateEnabled_switch) {
                    DragCallback dragCallback = activity.dragCallback;
                    if (dragCallback != null) {
                        dragCallback.translateEnabled = switchView.isChecked();
                        String message = "translateEnabled " + dragCallback.translateEnabled;
                        if (message != null) {
                            Log.d("MY_DEBUG_TAG", message);
                        }
                    }

                    activity.showToggleState("Two fingers Move ",switchView.isChecked());

                } else if (viewId == R.id.rotationEnabled_switch) {
                    DragCallback dragCallback = activity.dragCallback;
                    if (dragCallback != null) {
                        dragCallback.rotationEnabled = switchView.isChecked();
                    }

                    activity.showToggleState(" Two fingers Rotate ",switchView.isChecked());
                }
                break;

            default:
                // Unboxing in the if throws NullPointerException when obj is null.
                Boolean showProgress = (Boolean) obj;

                if (showProgress) {
                    EditorBinding editorBinding = activity.binding;
                    // binding is checked before use; reading it before it is set throws instead of
                    // touching a missing view.
                    if (editorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout loadingBox = (FrameLayout) editorBinding.loadingBox;
                    // View.GONE below also frees the overlay's layout space.
                    loadingBox.setVisibility(View.VISIBLE);
                } else {
                    // The hide branch makes the same binding check as the show branch.
                    EditorBinding editorBinding = activity.binding;
                    if (editorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout loadingBox = (FrameLayout) editorBinding.loadingBox;
                    loadingBox.setVisibility(View.GONE);
                    }
                break;
        }
        return result;
    }
}
