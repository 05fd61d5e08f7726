package app.ui;

import Q0.G_2;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.ixsano.fulldp.activities.EditActivity;

import y5.I_2;

public final class GlideLoadListener implements z1.f_2 {
    public final EditActivity activity;
    public final int index;

    public GlideLoadListener(EditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override
    public final boolean a(Object obj, Object model, A1.e_2 target, k1.a_2 dataSource, boolean firstResource) {
        Bitmap resource = (Bitmap) obj;
        S4.c_2.h(model, "model");
        S4.c_2.h(dataSource, "dataSource");
            Log.d("MY_DEBUG_TAG", "OnResource REady");
            // Bitmap and index are stored before the task starts, because BlurImageTask reads
            // sourceBitmap and the index from the activity.
            activity.sourceBitmap = resource;
            activity.selectedIndex = index;

            E5.e_2 dispatcher = I_2.a;
            G_2.E(S4.h_2.a(D5.o_2.a), null, new BlurImageTask(activity, index, null),3);
            // Both outcomes return true, whether the resource loaded or failed.
            return true;
        }

    @Override
    public final boolean j(GlideException glideException, A1.e_2 target) {
        S4.c_2.h(target, "target");
            Log.d("MY_DEBUG_TAG", "OnResource FAiled");
            return true;
        }
    }
