package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.callback.ResultCallback;
import app.events.DialogParams;

import common.Utils;
import dispatchers.DispatcherHolder;
import engine.CacheStrategies;
import engine.CacheStrategy;
import engine.FeatureFlags;
import enums.EnumOrdinals;
import extract.ValueExtractor;
import filter.BrightnessTransform;
import filter.ContrastTransform;
import filter.IdentityTransform;
import filter.InvertTransform;
import filter.PixelateTransform;
import filter.RotateTransform;
import filter.SaturationTransform;
import filter.SepiaTransform;
import filter.SharpenTransform;
import filter.VignetteTransform;
import hooks.Hook;
import image.ImageLoadListener;
import image.ShowPhotoTask;
import jobs.Launcher;
import logging.LogStore;
import mainthread.MainDispatcher;
import model.Item;
import options.ImageOptions;
import scheduling.DefaultDispatcher;
import settings.Settings;
import settings.SettingsParser;
import state.PhotoState;
import support.Scopes;
import tasks.TaskCallback;
import tasks.TaskResult;
import toast.ToastHolder;
import app.transform.BitmapTransform;
import app.transform.GrayscaleTransform;

import com.google.android.gms.internal.ads.D2_2;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.A4_2;
import com.google.android.gms.internal.measurement.C4_2;
import com.google.android.gms.internal.measurement.N4;
import com.google.android.gms.internal.measurement.P4_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.y3_2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * kind only affects getFlagValue; the no-argument constructor sets 7, which takes the default
 * branch there.
 */
public final class CrashReportingHelper implements TouchListener, TaskCallback, ResultCallback, LogStore, SettingsParser, Hook, ValueExtractor {
    public static CrashReportingHelper instance;
    public int kind;

    @Override
    public final Object getFlagValue() {
        switch (this.kind) {
            case 0: {
                A4_2.y.get();
                Boolean b = (Boolean) C4_2.c.a();
                return b;
            }
            case 1: {
                A4_2.y.get();
                Boolean b = (Boolean) C4_2.h.a();
                return b;
            }
            case 2: {
                N4.y.get();
                Boolean b = (Boolean) P4_2.a.a();
                return b;
            }
            case 3: {
                Q3_2.y.get();
                Boolean b = (Boolean) S3_2.c.a();
                return b;
            }
            default: {
                y3_2.y.get();
                // The long flag is narrowed to int, so values outside the int range wrap.
                return (int) ((Long) A3_2.J.a()).longValue();
            }
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final String readText() {
        return null;
    }

    @Override
    public final void isSampled(String str, long j) {
    }

    @Override
    public final void onResult(Bundle bundle) {
        // Level 3 is Log.DEBUG; nothing is written unless debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public final Object handleSettingsResult(TaskResult result) {
        // A failure is only logged; the result is always null, successful or not.
        if (!result.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", result.getError());
        }
        return null;
    }

    public static void loadImageWithTransform(ImageView imageView, String url, int i, float f) {
        PhotoState.loading.update(Boolean.TRUE);
        CacheStrategy strategy = CacheStrategies.DEFAULT;
        // Mode 1 loads without a filter and uses listener variant 0; every other mode uses variant
        // 1 plus a transform.
        if (i == 1) {
            ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.f(imageView)
                    .a(Bitmap.class).a(com.bumptech.glide.m_2.K)
                    .h(imageView.getContext().getResources().getDisplayMetrics().widthPixels, Integer.MIN_VALUE))
                    .A(new ImageLoadListener(imageView, 0)).B(url).d(strategy)).o()).z(imageView);
            return;
        }
        com.bumptech.glide.k_2 request = (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.f(imageView)
                .a(Bitmap.class).a(com.bumptech.glide.m_2.K)
                .h(imageView.getContext().getResources().getDisplayMetrics().widthPixels, Integer.MIN_VALUE))
                .A(new ImageLoadListener(imageView, 1)).B(url).d(strategy)).o();
        BitmapTransform transform;
        // The switch is on the ordinal mapped from i, not on i itself; unknown ordinals fall back
        // to sepia, the same as 10.
        switch (EnumOrdinals.ordinal(i)) {
            case 1:
                transform = new IdentityTransform();
                break;
            case 2:
                transform = new GrayscaleTransform();
                break;
            case 3:
                transform = new BrightnessTransform(f);
                break;
            case 4:
                transform = new ContrastTransform(f);
                break;
            case 5:
                transform = new InvertTransform();
                break;
            case 6:
                // The block size is f scaled to 0 to 100, truncated, then halved; f = 0.5 gives 50
                // / 2 = 25.
                transform = new PixelateTransform((int) (f * ((float) 100)) / 2);
                break;
            case 7:
                // Angle is f times 50; f = 0.5 gives 25.
                transform = new RotateTransform(f * ((float) 50));
                break;
            case 8:
                transform = new SaturationTransform(f);
                break;
            case 9:
                transform = new VignetteTransform(f, new PointF(0.5f, 0.5f));
                break;
            case 10:
                transform = new SepiaTransform();
                break;
            case 11:
                transform = new SharpenTransform(f);
                break;
            default:
                transform = new SepiaTransform();
                break;
        }
        request.a((ImageOptions) new ImageOptions().transform(transform, true)).z(imageView);
    }

    @Override
    public final Settings buildSettings(SettingsRequest settingsRequest, JSONObject jSONObject) {
        // The JSON is ignored; the defaults are always returned.
        return defaultSettings(settingsRequest);
    }

    // Fixed fallback settings that expire one hour from now.
    public static Settings defaultSettings(SettingsRequest settingsRequest) {
        D2_2 sessionData = new D2_2(8, 4);
        FeatureFlags featureFlags = new FeatureFlags(true, false, false);
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new Settings(expiresAt, sessionData, featureFlags, 10.0d, 1.2d, 60);
    }

    @Override
    public final Object extractValue(Item item) {
        return item.value;
    }

    /**
     * Valid indexes are 0 to size - 1; for size 3, index 3 throws here but passes
     * checkPositionIndex.
     */
    public static void checkIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(Utils.concat("index: ", i, ", size: ", i2));
        }
    }

    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(Utils.concat("index: ", i, ", size: ", i2));
        }
    }

    public static void checkPositionIndexes(int i, int i2, int i3) {
        // Out-of-range bounds throw IndexOutOfBoundsException and reversed bounds throw
        // IllegalArgumentException; fromIndex == toIndex is an allowed empty range.
        if (i < 0 || i2 > i3) {
            throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + i3);
        } else if (i > i2) {
            throw new IllegalArgumentException(Utils.concat("fromIndex: ", i, " > toIndex: ", i2));
        }
    }

    public static void showMessageDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        ev dialogBuilder = new ev(context);
        dialogBuilder.p(title);
        ((DialogParams) dialogBuilder.C).message = message;
        DialogParams params = (DialogParams) dialogBuilder.C;
        params.positiveText = buttonText;
        params.positiveListener = listener;
        dialogBuilder.m().show();
    }

    // Grows the capacity by half, clamped to the largest safe array size.
    public static int newCapacity(int i, int i2) {
        // Grows by half, for example 10 gives 15. If that wraps negative, the subtraction below
        // goes negative and the required minimum i2 is used.
        int i3 = i + (i >> 1);
        if (i3 - i2 < 0) {
            i3 = i2;
        }
        // Above 2147483639 the result is capped there, unless i2 itself exceeds it, in which case
        // Integer.MAX_VALUE is returned.
        if (i3 - 2147483639 > 0) {
            return i2 > 2147483639 ? Integer.MAX_VALUE : 2147483639;
        }
        return i3;
    }

    public static void saveAndShowPhoto(Context context, ImageView imageView, Bitmap bitmap) {
        try {
            PhotoState.loading.update(Boolean.FALSE);
            File file = new File(context.getExternalFilesDir("photo"), "tweaked.png");
            // An existing file is reused; the boolean result is ignored and the output stream
            // truncates it.
            file.createNewFile();
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // The path is recorded only after compress runs; errors in this block are printed
                // and swallowed, and the photo is shown on the main dispatcher.
                PhotoState.savedPhotoPath = file.getAbsolutePath();
                DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                Launcher.launch(Scopes.scopeOf(MainDispatcher.INSTANCE), null, new ShowPhotoTask(imageView, null), 3);
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable th) {
            // Errors from file creation or close are rethrown unchecked.
            throw sneakyThrow(th);
        }
    }

    public static void loadPickedPhoto(Activity activity, CircleImageView circleImageView) {
        File file = new File(activity.getExternalFilesDir("user"), "picked_dp.png");
        Context applicationContext = activity.getApplicationContext();
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.b(applicationContext)
                .c(applicationContext).o(file).d(CacheStrategies.DEFAULT)).o()).i(2131231495)).z(circleImageView);
    }

    public static void showToast(Context context, String str) {
        // A null context shows nothing. Any earlier toast is cancelled first, so only the latest
        // is visible; 0 is LENGTH_SHORT and gravity 17 is Gravity.CENTER.
        if (context != null) {
            if (ToastHolder.current != null) {
                Toast toast = ToastHolder.current;
                toast.cancel();
            }
            ToastHolder.current = Toast.makeText(context, str, 0);
            if (ToastHolder.current != null) {
                Toast toast2 = ToastHolder.current;
                toast2.setGravity(17, 0, 0);
            }
            Toast toast3 = ToastHolder.current;
            if (toast3 != null) {
                toast3.show();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // T is erased, so no cast check happens and th is thrown as is; the return type only lets
        // callers write throw.
        throw (T) th;
    }

    public CrashReportingHelper() {
        this(7);
    }

    public CrashReportingHelper(int i) {
        this.kind = i;
    }
}
