package app.ui;

import Q0.G_2;

import host.EditorBinding;

import android.util.Log;
import android.widget.ImageView;

import androidx.renderscript.RenderScript;

import app.filter.BlurTransformation;

import com.ixsano.fulldp.activities.EditActivity;

import y5.y_2;

public final class BlurImageTask extends l5.h_2 implements p5.p_2 {
    public final EditActivity activity;
    public final int index;

    public BlurImageTask(EditActivity editActivity, int index, j5.e_2 completion) {
        super(2, completion);
        this.activity = editActivity;
        this.index = index;
    }

    /**
     * Builds a fresh task with the same activity and index for each completion.
     */
    @Override
    public final j5.e_2 i(Object obj,j5.e_2 completion) {
        return new BlurImageTask(this.activity, this.index, completion);
    }

    @Override
    public final Object e(Object obj, Object completion) {
        // Creates a new task and runs its body straight away, returning the unit value.
        BlurImageTask task = (BlurImageTask) i((y_2) obj, (j5.e_2) completion);
        g5.h_2 unit = g5.h_2.a;
        task.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        G_2.U(obj);
        com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.b(this.activity);
        EditActivity editActivity = this.activity;
        z1.a_2 request = glide.d(editActivity).j(editActivity.sourceBitmap);
        BlurTransformation blur = new BlurTransformation();
        // The selected index doubles as the blur radius, so index 5 blurs with radius 5.
        blur.radius = this.index;
        Log.d("MY_DEBUG_TAG", "\"BlurTrans: OBJECT CREATED\"");
        // A new RenderScript context is created on every run.
        blur.renderScript = RenderScript.create(this.activity);
        com.bumptech.glide.k_2 blurredRequest = (com.bumptech.glide.k_2) request.r(blur, true);
        EditActivity thumbnailActivity = this.activity;
        z1.a_2 withThumbnail = blurredRequest.C(com.bumptech.glide.b_2.b(thumbnailActivity).d(thumbnailActivity).j(this.activity.sourceBitmap));
        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        // The request is sized as a square from the screen width, so a 1080 px wide display gives
        // 1080 by 1080.
        com.bumptech.glide.k_2 sizedRequest = (com.bumptech.glide.k_2) withThumbnail.h(widthPixels, widthPixels);
        u1.c_2 transition = new u1.c_2();
        transition.x = new B1.a_2(300, false);
        com.bumptech.glide.k_2 finalRequest = sizedRequest.D(transition);
        EditorBinding editorBinding = this.activity.binding;
        // Throws NullPointerException if the binding is not set yet.
        if (editorBinding == null) {
            S4.c_2.x("binding");
            throw null;
        }
        finalRequest.z((ImageView) editorBinding.previewImage);
        return g5.h_2.a;
    }

}
