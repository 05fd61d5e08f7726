package app.ui;

import C.O_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;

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
        // Mode 0 goes back, 1 sets the photo as a profile picture, 2 saves a copy, and any other
        // mode shares it.
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;

            case 1: {
                File file = activity.savedFile;
                S4.c_2.e(file);
                // The authority string must match a FileProvider declared in the manifest,
                // otherwise no content Uri can be built for the file.
                Uri uri = FileProvider.d(activity, file, "com.brivatra.tools.provider");
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                // The intent names one external component directly; the chooser below still wraps
                // it, and result code 55 identifies the reply.
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.SetAsProfilePhoto"));
                intent.setDataAndType(uri, "image/*");
                // Flags 2 and 1 grant write and read access to the content Uri for the receiving
                // app.
                intent.addFlags(2);
                intent.addFlags(1);
                intent.putExtra("mimeType", "image/*");
                activity.startActivityForResult(Intent.createChooser(intent, "Choose"), 55);
                break;
            }

            case 2: {
                // From API 33 the media permissions are checked, and below it the storage
                // permissions; both in a pair must pass before saving.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (G2.g_2.a(activity, "android.permission.READ_MEDIA_IMAGES") == 0
                            && G2.g_2.a(activity, "android.permission.READ_MEDIA_VIDEO") == 0) {
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        // In SimpleDateFormat, "dddd" is the day of the month padded to four
                        // digits. The 7th at 14:05:09 gives the name "dp_0007 14_05_09_.png".
                        String timestamp = new SimpleDateFormat("dddd HH_mm_ss").format(new Date());
                        String fileName = "dp_" + timestamp + "_.png";
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.TITLE", fileName);
                        // Request code 11 is used both for the document request and for the
                        // permission request, so the result handlers must tell them apart.
                        activity.startActivityForResult(intent, 11);
                    } else {
                        activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"}, 11);
                    }
                } else if (G2.g_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                        && G2.g_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    String timestamp = new SimpleDateFormat("dddd HH_mm_ss").format(new Date());
                    String fileName = "dp_" + timestamp + "_.png";
                    intent.setType("image/png");
                    intent.putExtra("android.intent.extra.TITLE", fileName);
                    activity.startActivityForResult(intent, 11);
                } else {
                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, 11);
                }
                break;
            }

            default: {
                O_2 shareBuilder = new O_2();
                shareBuilder.x = activity;
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                shareBuilder.y = intent;
                // The calling package is written under both the androidx key and the older support
                // key.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                ((Intent) shareBuilder.y).putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                ((Intent) shareBuilder.y).addFlags(524288);
                // Unwrap context wrappers until the hosting activity is found
                Context context = activity;
                Activity callingActivity;
                // Walks the base contexts until an Activity is found; a context that is not a
                // wrapper ends the search with null.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        callingActivity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        callingActivity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (callingActivity != null) {
                    ComponentName componentName = callingActivity.getComponentName();
                    ((Intent) shareBuilder.y).putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    ((Intent) shareBuilder.y).putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                File file = activity.savedFile;
                S4.c_2.e(file);
                // This is a path Uri built from the absolute file path, not a FileProvider content
                // Uri.
                Uri uri = Uri.parse(file.getAbsolutePath());
                shareBuilder.G = null;
                if (uri != null) {
                    ArrayList streams = new ArrayList<>();
                    shareBuilder.G = streams;
                    streams.add(uri);
                }
                ((Intent) shareBuilder.y).setType("video/image/*");
                shareBuilder.C = "Share via...";
                Context launchContext = (Context) shareBuilder.x;
                ArrayList emailList = (ArrayList) shareBuilder.D;
                if (emailList != null) {
                    shareBuilder.j("android.intent.extra.EMAIL", emailList);
                    shareBuilder.D = null;
                }
                ArrayList ccList = (ArrayList) shareBuilder.E;
                if (ccList != null) {
                    shareBuilder.j("android.intent.extra.CC", ccList);
                    shareBuilder.E = null;
                }
                ArrayList bccList = (ArrayList) shareBuilder.F;
                if (bccList != null) {
                    shareBuilder.j("android.intent.extra.BCC", bccList);
                    shareBuilder.F = null;
                }
                ArrayList streamList = (ArrayList) shareBuilder.G;
                // More than one stream switches to SEND_MULTIPLE. Exactly one stream uses SEND
                // with a single EXTRA_STREAM.
                if (streamList != null && streamList.size() > 1) {
                    ((Intent) shareBuilder.y).setAction("android.intent.action.SEND_MULTIPLE");
                    ((Intent) shareBuilder.y).putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) shareBuilder.G);
                    Y0.f_2.p((Intent) shareBuilder.y, (ArrayList) shareBuilder.G);
                } else {
                    ((Intent) shareBuilder.y).setAction("android.intent.action.SEND");
                    ArrayList singleList = (ArrayList) shareBuilder.G;
                    if (singleList != null && !singleList.isEmpty()) {
                        ((Intent) shareBuilder.y)
                                .putExtra("android.intent.extra.STREAM", (Parcelable) ((ArrayList) shareBuilder.G).get(0));
                        Y0.f_2.p((Intent) shareBuilder.y, (ArrayList) shareBuilder.G);
                    } else {
                        ((Intent) shareBuilder.y).removeExtra("android.intent.extra.STREAM");
                        ((Intent) shareBuilder.y).setClipData(null);
                        Intent shareIntent = (Intent) shareBuilder.y;
                        // Clears flag 1, the read grant, because no Uri is left to grant.
                        shareIntent.setFlags(shareIntent.getFlags() & ~1);
                    }
                }
                // Launches from the stored context, which is the activity set above.
                launchContext.startActivity(Intent.createChooser((Intent) shareBuilder.y, (CharSequence) shareBuilder.C));
                break;
            }
            }
        }
    }
