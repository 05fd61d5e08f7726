/*
 * Base class for the Full DP Robolectric tests, giving each test a reset of library statics,
 * looper helpers and a generated photo. freshStatics runs before every test of a subclass. idle
 * runs due main-looper tasks once, while await keeps idling until a condition holds. photo writes
 * a PNG and returns its file URI for tests to hand in as a picked image.
 */
package com.ixsano.fulldp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The device's part for the Full DP tests: a photo to pick, and time for Glide's threads. */
public abstract class FullDpHost {

    @Before
    public void freshStatics() {
        // FileProvider and Glide keep statics across tests; each test has its own app and folders.
        Glide.tearDown();
        // The FileProvider cache maps an authority to its path roots; an empty map makes the next
        // URI lookup build roots from the current test's folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes on its own threads and answers on the main looper. */
    static void await(BooleanSupplier done) throws Exception {
        // At most 200 rounds of 25 ms, about 5 seconds, before the final check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle delivers callbacks posted during the final sleep before the condition is
        // judged.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A 40x40 PNG, red left half and white right half, as a gallery would hand it over. */
    static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.rgb(200, 40, 40));
        // Columns 0 to 19 of 40 are painted red, so the left half is red and the rest stays white.
        new Canvas(bitmap).drawRect(0, 0, 20, 40, red);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file-scheme URI, unlike the content URIs the app hands out.
        return Uri.fromFile(file);
    }
}
