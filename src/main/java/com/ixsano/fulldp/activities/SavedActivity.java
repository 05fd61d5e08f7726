/*
 * Shows a preview of the image file whose path comes from the launching intent's data, and
 * attaches four SavedClickListener instances, indexed 0 to 3, to views of the binding. When
 * permission request 11 is granted, it opens the system create-document picker for a PNG. The
 * picked URI returns to onActivityResult under the same code 11 and is passed to SaveImageTask in
 * a coroutine on the main dispatcher. Result code 55 only shows a thank-you toast.
 */
package com.ixsano.fulldp.activities;

import com.ixsano.fulldp.R;
import app.analytics.CrashReportingHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.SaveImageTask;
import app.ui.SavedClickListener;

import host.ViewBindings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.EightViewBinding;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class SavedActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate, after all seven child views are found. The click listeners and
     * the Glide target read its fields.
     */
    public EightViewBinding binding;
    /**
     * Built from the string form of the intent's data URI rather than through a content resolver,
     * so it points at a real file only when that string is a plain file path.
     */
    public File imageFile;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, including a cancelled picker, is dropped before the request
        // code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 55:
                CrashReportingHelper.showToast(this, "Thanks for choosing " + getString(R.string.app_name) + " for creating your Display Pictures");
                break;
            case 11:
                // Code 11 is the create-document request started in onRequestPermissionsResult. A
                // result without a data URI shows a toast and saves nothing.
                if ((data != null ? data.getData() : null) == null) {
                    CrashReportingHelper.showToast(this, "Please choose a valid file/path");
                    return;
                }
                // The save runs through launch in a scope created on the main
                // dispatcher.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageTask(this, data, null));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching. The root is later cast to
        // NestedScrollView, so the layout's root must be of that type or a ClassCastException
        // follows.
        View rootView = getLayoutInflater().inflate(R.layout.activity_saved, null, false);
        // Each lookup records its id first so a missing view can be reported
        int id;
        EightViewBinding views = null;
        // The labelled block exits at the first missing view. That leaves views null and skips
        // every later lookup.
        lookup: {
            id = R.id.savedOptions;
            LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (optionsLayout == null) break lookup;
            id = R.id.savedBack;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (backButton == null) break lookup;
            id = R.id.savedOptionSave;
            TextView firstOption = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (firstOption == null) break lookup;
            id = R.id.savedOptionSetDp;
            TextView secondOption = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (secondOption == null) break lookup;
            id = R.id.savedOptionShare;
            TextView thirdOption = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (thirdOption == null) break lookup;
            id = R.id.savedPreview;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (previewImage == null) break lookup;
            id = R.id.savedAdFrame;
            FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
            if (adFrame == null) break lookup;
            views = new EightViewBinding((NestedScrollView) rootView, optionsLayout, backButton, firstOption, secondOption, thirdOption, previewImage, adFrame);
        }
        if (views == null) {
            // The message names only the first missing id. For example, if savedBack is absent,
            // its resource name is reported and the views after it are never checked.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        binding = views;
        setContentView(rootView);
        Window window = getWindow();
        // Throws a NullPointerException naming "window" if getWindow returned null.
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Draw system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar colour only shows while the window draws system bar backgrounds, which
        // the flag above turns on.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_saved));
        ((ImageView) binding.c).setOnClickListener(new SavedClickListener(this,0));

        Intent intent = getIntent();
        Uri data = intent.getData();
        // String.valueOf turns a null URI into the text "null" instead of throwing. For a file
        // URI, toString keeps the scheme, so File receives the whole string.
        String savedPath = String.valueOf(data);
        imageFile = new File(savedPath);
        // Both the disk and the memory cache are skipped, so every load reads the file anew
        // instead of reusing an earlier decode of the same path.
        Glide.with(this)
                .load(imageFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into((ImageView) binding.g);
        ((TextView) binding.e).setOnClickListener(new SavedClickListener(this,1));
        ((TextView) binding.d).setOnClickListener(new SavedClickListener(this,2));
        ((TextView) binding.f).setOnClickListener(new SavedClickListener(this, 3));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // These checks throw if either array is null.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // An empty grantResults, as when the request is interrupted, counts as a denial. Only
            // the first result is looked at.
            if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String format = new SimpleDateFormat("dddd HH_mm_ss").format(new Date());
                Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dddd HH_mm_ss\").format(Date())");
                String imageName = "dp_" + format + "_.png";
                intent.setType("image/png");
                // The title only sets the name the picker suggests, and the user can change it
                // there.
                intent.putExtra(Intent.EXTRA_TITLE, imageName);
                // Reusing code 11 sends the picker's result into the case 11 branch of
                // onActivityResult.
                startActivityForResult(intent, 11);
            } else {
                CrashReportingHelper.showToast(this, "Permissions are necessary for saving images into your device's gallery !");
            }
        }
    }
}
