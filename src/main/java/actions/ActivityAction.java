/*
 * Runs the work an activity queued behind the interstitial gate. execute casts owner to the editor
 * and renders its photo frame view into an off-screen bitmap of the same pixel size. It writes
 * that bitmap as a lossless PNG under a timestamped name, and only once the file is closed does it
 * start a main-thread coroutine that opens the result. Every kind value takes the same branch.
 */
package actions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import app.action.Action;
import app.analytics.CrashReportingHelper;
import app.ui.OpenSavedTask;

import com.ixsano.fulldp.activities.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Work an activity hands to the interstitial gate. Kind 17 (the editor's save button): draws the
 * photo frame as it is shown (background, blur, photo with its border, position, zoom and turn)
 * into copies/dp_&lt;time&gt;.png, which the history screen lists, and opens it in SavedActivity
 * through OpenSavedTask.
 */
public final class ActivityAction implements Action {
    public final int kind;
    public final Object owner;

    public ActivityAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (kind) {
            default: {
                EditActivity activity = (EditActivity) owner;
                FrameLayout frame = activity.binding.photoFrame;
                // A frame that has not been laid out yet reports zero width or height, and
                // createBitmap throws on a zero size, so the save is refused with a toast instead.
                if (frame.getWidth() <= 0 || frame.getHeight() <= 0) {
                    CrashReportingHelper.showToast(activity, "Please wait for the photo to load");
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the view through a Canvas over the bitmap captures what the frame shows
                // at the view's own pixel size: a 1080×1080 frame yields a 1080×1080 PNG.
                frame.draw(new Canvas(bitmap));
                // The millisecond timestamp gives successive saves distinct names, so a new save
                // does not replace an earlier copy.
                File file = new File(activity.getExternalFilesDir("copies"), "dp_" + System.currentTimeMillis() + ".png");
                try (OutputStream output = new FileOutputStream(file)) {
                    // PNG is lossless and ignores the quality argument.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReportingHelper.showToast(activity, "Couldn't save the photo");
                    return;
                } finally {
                    // The bitmap is released whether or not the write succeeded; what follows
                    // needs only the file, not the bitmap.
                    bitmap.recycle();
                }
                // Reached only after a successful write, because the catch returns; OpenSavedTask
                // starts on the main thread with the file and the activity it was given.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new OpenSavedTask(file, activity, null));
                break;
            }
        }
    }
}
