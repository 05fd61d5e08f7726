/*
 * Click handler for the saved-image screen with four actions chosen by mode: back, set the image
 * as a WhatsApp profile photo, save a copy through the document picker, and share. Setting the
 * photo and sharing both expose activity.imageFile through a FileProvider content Uri. Saving
 * first checks the storage permissions that apply to the running Android version, then either
 * starts the picker or requests the permissions. Both outcomes use request code 11, so the
 * activity's result and permission callbacks receive that code.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ShareCompat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class SavedClickListener implements View.OnClickListener {
    public final int mode;
    public final SavedActivity activity;

    public SavedClickListener(SavedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;

            case 1: {
                File file = activity.imageFile;
                // imageFile must be set before this button is used; a null file throws here rather
                // than inside FileProvider.
                Intrinsics.checkNotNull(file);
                // The authority must match a provider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, "com.brivatra.tools.provider", file);
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                // Setting the component pins the target to one activity in the WhatsApp package
                // instead of letting the system resolve ATTACH_DATA.
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.SetAsProfilePhoto"));
                intent.setDataAndType(uri, "image/*");
                // The grants give write and read access to the content Uri for the receiving app.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("mimeType", "image/*");
                // The intent is wrapped in a chooser and started with request code 55, so its
                // result returns to the activity under that code.
                activity.startActivityForResult(Intent.createChooser(intent, "Choose"), 55);
                break;
            }

            case 2: {
                // API 33 and above check the two media permissions; older versions check the
                // external storage pair. Once both permissions of the chosen pair are granted,
                // both branches build the same CREATE_DOCUMENT intent.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        // In SimpleDateFormat, dddd is the day of the month padded to four digits
                        // and HH_mm_ss is the 24-hour time. A save on the 5th at 14:03:09
                        // therefore suggests the title dp_0005 14_03_09_.png.
                        String timestamp = new SimpleDateFormat("dddd HH_mm_ss").format(new Date());
                        String fileName = "dp_" + timestamp + "_.png";
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.TITLE", fileName);
                        activity.startActivityForResult(intent, 11);
                    } else {
                        // If either permission is missing, both are requested with code 11, and
                        // the picker is not opened on this click.
                        activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"}, 11);
                    }
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    String timestamp = new SimpleDateFormat("dddd HH_mm_ss").format(new Date());
                    String fileName = "dp_" + timestamp + "_.png";
                    intent.setType("image/png");
                    intent.putExtra("android.intent.extra.TITLE", fileName);
                    activity.startActivityForResult(intent, 11);
                } else {
                    // Same as the newer branch: a missing permission triggers a request under code
                    // 11 instead of opening the picker.
                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, 11);
                }
                break;
            }

            default: {
                File file = activity.imageFile;
                Intrinsics.checkNotNull(file);
                // The copy goes out as a FileProvider content Uri, which ShareCompat grants the
                // receiving app read access to.
                Uri uri = FileProvider.getUriForFile(activity, "com.brivatra.tools.provider", file);
                // ShareCompat sets the stream and type and lets the user pick which app receives
                // the image.
                new ShareCompat.IntentBuilder(activity).setStream(uri).setType("image/*")
                        .setChooserTitle("Share via...").startChooser();
                break;
            }
            }
        }
    }
