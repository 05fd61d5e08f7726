/*
 * Lets the user change the displayed name and profile picture. onCreate binds three views, shows
 * the stored picture, prefills the name from shared preferences and attaches a watcher to the name
 * field. When a picture comes back with request code 442, onActivityResult copies it into
 * picked_dp.png under the external user folder, reloads the view, sets AppState.restartRequired,
 * which MainActivity checks on request 445, and shows a dialog. loadProfilePicture reads the
 * binding, so it works only after onCreate has set it.
 */
package com.ixsano.fulldp.activities;

import app.ui.DialogDismissListener;

import state.AppState;

import app.analytics.CrashReportingHelper;

import kotlin.jvm.internal.Intrinsics;

import host.ViewBindings;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.datepicker.ScreenClickListener;

import com.ixsano.fulldp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import forms.ProfileBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import watchers.PrefsTextWatcher;

    public final class ProfileActivity extends AppCompatActivity {
        public ProfileBinding binding;

        public final void loadProfilePicture() {
            // onActivityResult writes this same fixed path, so a new picture replaces the old file
            // in place.
            File file = new File(this.getExternalFilesDir("user"), "picked_dp.png");
            // Creates the user folder when it does not exist yet.
            file.getParentFile().mkdirs();

            // Both caches are skipped because the path never changes; a cached copy would keep
            // showing the old picture after the file is replaced.
            RequestBuilder<Drawable> request = Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE);

            RequestBuilder<Drawable> uncachedRequest = request.skipMemoryCache(true);

            // ic_person is shown until the file has loaded.
            RequestBuilder<Drawable> requestUpdated = uncachedRequest.placeholder(R.drawable.ic_person);

            ProfileBinding binding = this.binding;
            if (binding != null) {
                // fourth is read as the circular picture view, which onCreate passes as the fourth
                // constructor argument.
                CircleImageView ivUserDp = (CircleImageView) binding.fourth;
                requestUpdated.into(ivUserDp);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {

            try {

                // The super call sits inside the try, so its failures are also rethrown through
                // sneakyThrow.
                super.onActivityResult(requestCode, resultCode, data);
                // Only code 442 with RESULT_OK and non-null data is handled; anything else is
                // ignored.
                if (requestCode == 442 && resultCode == RESULT_OK && data != null) {
                    Uri dataUri = data.getData();
                    if (dataUri != null) {
                        File dpFile = new File(this.getExternalFilesDir("user"), "picked_dp.png");
                        // The old picture is deleted first, so after a failed copy no picture is
                        // left at this path.
                        if (dpFile.exists()) {
                            dpFile.delete();
                        }

                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;

                        try {
                            ContentResolver contentResolver = this.getContentResolver();

                            // The picked URI is read through the content resolver, so content URIs
                            // from another app can be read.
                            inputStream = contentResolver.openInputStream(dataUri);
                            fileOutputStream = new FileOutputStream(dpFile);

                            // The copy runs in 1024-byte chunks; read returns -1 at the end of the
                            // stream, which ends the loop, and each chunk is written with its real
                            // length. A 2500-byte picture takes three reads of 1024, 1024 and 452
                            // bytes.
                            byte[] bytes = new byte[1024];

                            int length;
                            for (; inputStream != null && (length = inputStream.read(bytes)) > 0; fileOutputStream.write(bytes, 0, length)) {
                                ;
                            }

                        } catch (Throwable copyError) {
                            // Copy errors are only logged. The picture reload, the restart flag
                            // and the dialog below are skipped, and the partial copy is removed.
                            copyError.printStackTrace();
                            dpFile.delete();
                            return;
                        } finally {
                            // Both streams are closed on every path, the early return included; a
                            // close failure goes to the outer catch and is rethrown.
                            if (inputStream != null) {
                                inputStream.close();
                            }

                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }

                        }

                        // These steps run only after a complete copy.
                        this.loadProfilePicture();
                        // MainActivity recreates itself on request 445 while this flag is set.
                        AppState.restartRequired = true;
                        // DialogDismissListener with mode 0 handles the dialog's OK button.
                        CrashReportingHelper.showMessageDialog(this, "Dp changed", "Changes will take effect after you restart the app.", "OK", new DialogDismissListener(0));
                    }
                }
            } catch (Throwable error) {
                // Rethrown unchecked with its original type, since onActivityResult cannot declare
                // checked exceptions such as an IOException from close.
                throw sneakyThrow(error);
            }

        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflated without a parent; the root is cast to ConstraintLayout below.
            View root = this.getLayoutInflater().inflate(R.layout.activity_profile, null, false);
            int id = R.id.cd_edit_name;
            TextView cdEditName = (TextView) ViewBindings.findChildViewById(id, root);
            if(cdEditName!=null) {
                id = R.id.et_name;
                EditText etName = (EditText) ViewBindings.findChildViewById(id, root);
                if(etName!=null) {
                    id = R.id.ivUserDp;
                    CircleImageView ivUserDp = (CircleImageView) ViewBindings.findChildViewById(id, root);
                    if(ivUserDp!=null) {
                        ConstraintLayout rootConstraint = (ConstraintLayout)root;
                        this.binding = new ProfileBinding( rootConstraint,cdEditName, etName, ivUserDp);
                        this.setContentView(root);

                        // Mode 0 is Context.MODE_PRIVATE; this is the same prefs file and key that
                        // MainActivity reads for its greeting.
                        SharedPreferences prefs = this.getSharedPreferences("prefs", 0);
                        // The binding is set just above, which loadProfilePicture requires.
                        this.loadProfilePicture();
                        ProfileBinding currentBinding = this.binding;
                        // ScreenClickListener with mode 7 is attached to the cd_edit_name view.
                        if (currentBinding != null) {
                            ((TextView) currentBinding.second).setOnClickListener(new ScreenClickListener(7, this));
                            currentBinding = this.binding;
                            // PrefsTextWatcher with mode 3 is given the preferences object.
                            if (currentBinding != null) {
                                ((EditText) currentBinding.third).addTextChangedListener(new PrefsTextWatcher(3, prefs));
                                // The watcher is added before the saved name is set, so setText
                                // passes that name through the watcher once at start-up.
                                String userName = prefs.getString("prefs", "New User");
                                currentBinding = this.binding;
                                if (currentBinding != null) {
                                    ((EditText) currentBinding.third).setText(userName);

                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
            // Reached when a lookup returned null; id names the missing view.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The erased cast throws the original Throwable unchanged.
            throw (T) thrown;
        }
    }
