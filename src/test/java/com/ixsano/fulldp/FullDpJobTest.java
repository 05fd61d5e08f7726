/*
 * Runs the whole Full DP path through the real activities. The main screen's camera card opens a
 * menu whose gallery entry is answered with the generated photo. The editor this starts is awaited
 * until Glide has shown the image, and its save action leads to SavedActivity with the written
 * copy. That screen's share yields a send intent. Last, a new HistoryActivity must list exactly
 * one copy, so saving both writes the file and makes it visible to the history.
 */
package com.ixsano.fulldp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Full DP: pick a photo, edit, save, share; the copy shows in the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullDpJobTest extends FullDpHost {

    @Test
    public void pickEditSaveShare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cvCamera).performClick();
        // The idle lets the menu posted by the card click come up, so menuHelper has a view to
        // search.
        idle();
        main.menuHelper.requireView().findViewById(R.id.pickGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The pick must go out with request code 22, and the result is delivered under that same
        // intent.
        assertEquals(22, pick.requestCode);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));

        Intent toEditor = shadowOf(main).getNextStartedActivity();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, toEditor).setup().visible().get();
        // Save is pressed only after both the decoded source bitmap and the preview drawable
        // exist.
        await(() -> edit.sourceBitmap != null && edit.binding.previewImage.getDrawable() != null);
        edit.findViewById(R.id.actionButton6).performClick();
        idle();
        Intent toSaved = shadowOf(edit).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), toSaved.getComponent().getClassName());
        // The copy is the frame as shown: the photo's red half on the left.
        Bitmap copy;
        // The saved screen's data is a plain file path, opened directly, not a URI with a scheme.
        try (FileInputStream in = new FileInputStream(toSaved.getData().toString())) {
            copy = BitmapFactory.decodeStream(in);
        }
        // A point a quarter across and halfway down lies in the left half; for a 40-wide copy that
        // is x 10. Red above 150 and green below 100 match the photo's 200, 40, 40.
        int left = copy.getPixel(copy.getWidth() / 4, copy.getHeight() / 2);
        assertTrue(Integer.toHexString(left), Color.red(left) > 150 && Color.green(left) < 100);

        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class, toSaved).setup().get();
        saved.findViewById(R.id.savedOptionShare).performClick();
        Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a FileProvider content URI under this authority.
        assertEquals("com.brivatra.tools.provider", stream.getAuthority());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(1, history.adapter.getItemCount());
    }
}
