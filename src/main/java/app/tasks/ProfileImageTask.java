/*
 * A Runnable whose work depends on kind. Both constructors store their arguments in the same three
 * Object fields, and run casts them back according to kind. Kind 4 decodes the picked image, saves
 * it, records it in the settings and shares the bitmap, then reports the outcome through the
 * handler. Any other kind realigns a bubble chat window from its layout params and a drop
 * position.
 */
package app.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.WindowManager;

import java.io.InputStream;

import app.anim.WindowAlignTask;
import app.bubble.BubbleChatWindow;
import app.menu.ActivityStatusRunnable;
import model.DropEvent;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

/**
 * Kind 4 (MenuActivity, on its own thread): the picked chat background. The image is decoded,
 * saved as the app's profile.jpg, stored in the settings ("whatsbubbleBgImage" is its folder,
 * "whatsbubbleBgImageName" its name) and made the chat windows' background; the settings screen
 * then shows the result through ActivityStatusRunnable on the handler (0 done, 1 failed).
 * Kind 5 (BubbleChatWindow, posted after a rotation): the side chat window is centred on its
 * bubble again.
 */
public final class ProfileImageTask implements Runnable {
    public final Object host;
    public final Object data;
    public final Object target;
    public final int kind;

    public ProfileImageTask(MenuActivity host, Intent data, Handler handler, int kind) {
        this.host = host;
        this.data = data;
        this.target = handler;
        this.kind = kind;
    }

    public ProfileImageTask(BubbleChatWindow host, WindowManager.LayoutParams params, DropEvent position, int kind) {
        this.host = host;
        this.data = params;
        this.target = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only 4 is matched; every other value reaches default, which casts to the window types.
        // The kind must therefore match the constructor that was used.
        switch (kind) {
            case 4: {
                MenuActivity activity = (MenuActivity) host;
                Handler handler = (Handler) target;
                try {
                    Uri uri = ((Intent) data).getData();
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    Bitmap bitmap;
                    // The stream is closed in finally even when decoding throws, before the null
                    // check below runs.
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    // decodeStream returns null for data it cannot decode; throwing here sends
                    // that case to the failure report.
                    if (bitmap == null) {
                        throw new IllegalArgumentException("not an image: " + uri);
                    }
                    // The image is saved before the settings are written, so a failed save leaves
                    // the stored background unchanged.
                    String folder = MenuActivity.saveProfileImage(activity, bitmap);
                    String name = MenuActivity.getFileNameFromUri(activity, activity, uri);
                    // When no display name is found, the URI's last path segment is used instead,
                    // and that segment can itself be null.
                    if (name == null) {
                        name = uri.getLastPathSegment();
                    }
                    MenuActivity.prefs.edit().putString("whatsbubbleBgImage", folder).putString("whatsbubbleBgImageName", name).apply();
                    activity.pendingBitmap = bitmap;
                    BubbleChatWindow.backgroundBitmap = bitmap;
                    // Success is reported only after the settings and both bitmap fields are set,
                    // so the settings screen sees the new image.
                    handler.post(new ActivityStatusRunnable(this, 0));
                } catch (Exception e) {
                    // No image picked (null data), an unreadable one, or a failed save.
                    e.printStackTrace();
                    handler.post(new ActivityStatusRunnable(this, 1));
                }
                break;
            }
            default: {
                DropEvent position = (DropEvent) target;
                // The bubble may be gone by now; the window then stays where it is.
                if (position != null) {
                    // The task is run directly rather than posted, so the alignment happens on the
                    // thread that is running this task.
                    new WindowAlignTask((BubbleChatWindow) host, (WindowManager.LayoutParams) data, position.y).run();
                }
                break;
            }
        }
    }
}
