/*
 * Collects static helpers alongside a ResultCallback whose onResult only writes a debug log line.
 * loadImageWithTransform posts true to EditorState.updates and loads a URL through Glide, applying
 * at most one filter transform. saveAndShowPhoto posts false to the same field, writes a bitmap to
 * a PNG in app storage, records its path in PhotoState and then launches ShowPhotoTask on the main
 * dispatcher. The remaining helpers stand apart from these: index bounds checks, array capacity
 * growth, a message dialog, loading a picked profile image, and a toast display that replaces the
 * previous toast.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.callback.ResultCallback;

import common.Utils;
import com.bumptech.glide.Glide;
import com.ixsano.fulldp.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import enums.FilterBranches;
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
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import state.EditorState;
import state.PhotoState;
import toast.ToastHolder;
import app.transform.BitmapTransform;
import app.transform.GrayscaleTransform;

import androidx.appcompat.app.AlertDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;


public final class CrashReportingHelper implements ResultCallback, Hook {
    public static CrashReportingHelper instance;
    public int kind;

    @Override
    public final void onResult(Bundle bundle) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag; the bundle is never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    public static void loadImageWithTransform(ImageView imageView, String url, int filterId, float filterIntensity) {
        // Posted before the load is built; saveAndShowPhoto posts false to the same field.
        EditorState.updates.postValue(Boolean.TRUE);
        // Disk caching is off here and memory caching is off below, so each call fetches the URL
        // again rather than showing an older cached bitmap for it.
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        // filterId 1 takes a plain load with no transform and a listener built with 0; every other
        // id gets a listener built with 1 and exactly one transform.
        if (filterId == 1) {
            // Width is the screen width in pixels; height is Integer.MIN_VALUE, Glide's
            // SIZE_ORIGINAL value, so only the width is constrained.
            Glide.with(imageView).asBitmap()
                    .override(imageView.getContext().getResources().getDisplayMetrics().widthPixels, Integer.MIN_VALUE)
                    .listener(new ImageLoadListener(imageView, 0)).load(url).diskCacheStrategy(strategy).skipMemoryCache(true).into(imageView);
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(imageView).asBitmap()
                .override(imageView.getContext().getResources().getDisplayMetrics().widthPixels, Integer.MIN_VALUE)
                .listener(new ImageLoadListener(imageView, 1)).load(url).diskCacheStrategy(strategy).skipMemoryCache(true);
        BitmapTransform transform;
        // The switch is on the branch mapped from filterId, not on filterId itself; unknown branches fall back
        // to sepia, the same as 10.
        switch (FilterBranches.branchFor(filterId)) {
            case 1:
                transform = new IdentityTransform();
                break;
            case 2:
                transform = new GrayscaleTransform();
                break;
            case 3:
                transform = new BrightnessTransform(filterIntensity);
                break;
            case 4:
                transform = new ContrastTransform(filterIntensity);
                break;
            case 5:
                transform = new InvertTransform();
                break;
            case 6:
                // The block size is filterIntensity scaled to 0 to 100, truncated, then halved; filterIntensity = 0.5 gives 50
                // / 2 = 25.
                transform = new PixelateTransform((int) (filterIntensity * 100) / 2);
                break;
            case 7:
                // Angle is filterIntensity times 50; filterIntensity = 0.5 gives 25.
                transform = new RotateTransform(filterIntensity * 50);
                break;
            case 8:
                transform = new SaturationTransform(filterIntensity);
                break;
            case 9:
                transform = new VignetteTransform(filterIntensity, new PointF(0.5f, 0.5f));
                break;
            case 10:
                transform = new SepiaTransform();
                break;
            case 11:
                transform = new SharpenTransform(filterIntensity);
                break;
            default:
                transform = new SepiaTransform();
                break;
        }
        // Applies the chosen transform and starts the load. filterIntensity is passed on
        // unchecked, so the valid range is whatever each transform accepts.
        request.apply(new RequestOptions().transform(transform)).into(imageView);
    }

    /**
     * Valid indexes run from 0 to size - 1. With size 3, index 3 throws IndexOutOfBoundsException,
     * and so does every index when size is 0.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(Utils.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Unlike checkIndex, this accepts index == size, the position just past the end. With size 3,
     * index 3 passes and 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Utils.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order. fromIndex 4, toIndex 2, size 5 gives
     * IllegalArgumentException, while fromIndex -1 gives IndexOutOfBoundsException whatever
     * toIndex is. fromIndex == toIndex is an empty range and passes.
     */
    public static void checkPositionIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Utils.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Builds and shows a dialog with a single positive button whose clicks go to listener.
     */
    public static void showMessageDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(buttonText, listener);
        dialogBuilder.create().show();
    }

    // Grows the capacity by half, clamped to the largest safe array size.
    public static int newCapacity(int oldCapacity, int minCapacity) {
        // Grows by half, for example 10 gives 15. If that wraps negative, the subtraction below
        // goes negative and the required minimum minCapacity is used.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0) {
            newCapacity = minCapacity;
        }
        // Above 2147483639 the result is capped there, unless minCapacity itself exceeds it, in which case
        // Integer.MAX_VALUE is returned.
        if (newCapacity - 2147483639 > 0) {
            return minCapacity > 2147483639 ? Integer.MAX_VALUE : 2147483639;
        }
        return newCapacity;
    }

    public static void saveAndShowPhoto(Context context, ImageView imageView, Bitmap bitmap) {
        try {
            EditorState.updates.postValue(Boolean.FALSE);
            // The file name is fixed, so each save overwrites the previous tweaked.png.
            // createNewFile returns false when the file already exists, and that result is
            // ignored.
            File file = new File(context.getExternalFilesDir("photo"), "tweaked.png");
            file.createNewFile();
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so 100 only fills the quality parameter. A false return becomes
                // an IOException that the inner catch prints, leaving savedPhotoPath unchanged and
                // ShowPhotoTask not launched.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) throw new IOException("PNG not written: " + file);
                PhotoState.savedPhotoPath = file.getAbsolutePath();
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // launch returns at once, so this method does not wait for ShowPhotoTask; the task
                // is scheduled on the main dispatcher.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPhotoTask(imageView, null));
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                // The stream is closed whether or not the write succeeded; a failing close goes to
                // the outer catch.
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable th) {
            // Errors outside the inner try, such as createNewFile or close throwing IOException,
            // are rethrown unchanged even though no checked exception is declared. The
            // RuntimeException return type only lets the call be written after throw.
            throw sneakyThrow(th);
        }
    }

    public static void loadPickedPhoto(Activity activity, CircleImageView circleImageView) {
        // Reads a fixed file name in the app's external files. With both caches off, a newly
        // written picked_dp.png replaces any earlier copy on screen.
        File file = new File(activity.getExternalFilesDir("user"), "picked_dp.png");
        Context applicationContext = activity.getApplicationContext();
        // The application context ties the request to the application lifecycle rather than the
        // activity's, so it is not cleared when the activity stops.
        Glide.with(applicationContext)
                .load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.ic_person).into(circleImageView);
    }

    public static void showToast(Context context, String toastMessage) {
        // A null context shows nothing. Any earlier toast is cancelled first, so only the latest
        // is visible.
        if (context != null) {
            if (ToastHolder.current != null) {
                ToastHolder.current.cancel();
            }
            ToastHolder.current = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
            if (ToastHolder.current != null) {
                ToastHolder.current.setGravity(Gravity.CENTER, 0, 0);
            }
            if (ToastHolder.current != null) {
                ToastHolder.current.show();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so there is no runtime check and th is thrown as
        // it is.
        throw (T) th;
    }

    public CrashReportingHelper() {
        this(7);
    }

    public CrashReportingHelper(int kind) {
        this.kind = kind;
    }
}
