/*
 * Runs the home screen: it builds a drawer layout around a scrolling main panel, greets the user
 * by saved name and hour, loads a banner and lets the user pick a picture from the camera or the
 * gallery. The pick sheet in menuHelper sends its clicks to onClick, which either starts a gallery
 * chooser or checks the camera permission and calls launchCamera. Results come back through
 * onRequestPermissionsResult and onActivityResult, and a picked or captured image is handed to
 * EditActivity as the intent's data URI. launchCamera and onActivityResult share one cache file,
 * camera_pick.png, so the capture is found by name after the camera returns.
 */
package com.ixsano.fulldp.activities;

import state.AppState;

import sheets.NavigationMenu;

import dialogs.PermissionClickListener;

import androidx.core.content.ContextCompat;

import drawer.MainDrawerBinding;

import models.DrawerMenuItem;

import app.analytics.CrashReportingHelper;

import layouts.ActivityBinding;

import app.ui.MainClickListener;

import kotlin.jvm.internal.Intrinsics;

import host.ViewBindings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;

import com.ixsano.fulldp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the drawer root and, as third, the inner ActivityBinding of the main panel; it is set
     * in onCreate and read again before each view is touched.
     */
    public MainDrawerBinding binding;
    /**
     * The pick sheet; created in onCreate with this activity as its listener, and dismissed at the
     * start of every onClick.
     */
    public NavigationMenu menuHelper;

    public final void launchCamera() {
        try {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The capture file sits in the external cache under a fixed name, which
            // onActivityResult reads back for request 33.
            File cameraFile = new File(this.getExternalCacheDir(), "camera_pick.png");
            // An earlier capture is deleted and an empty file is put in its place; when no file
            // exists, none is created here.
            if (cameraFile.exists()) {
                cameraFile.delete();
                cameraFile.createNewFile();
            }

            // FileProvider turns the file into a content URI under this authority; it throws
            // IllegalArgumentException when the authority or the file's folder is not configured
            // for the provider, and the catch below takes that exception.
            Uri imageUri = FileProvider.getUriForFile(this, "com.brivatra.tools.provider", cameraFile);
            // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera app where
            // to write the full-size image.
            cameraIntent.putExtra("output", imageUri);

            // The grant lets the camera app write to the shared URI.
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 33 lets onActivityResult recognise the capture.
            this.startActivityForResult(cameraIntent, 33);
        } catch (Throwable e) {
            // Failures such as an IOException from createNewFile or an ActivityNotFoundException
            // when no camera app exists are rethrown unchecked through sneakyThrow and keep their
            // original type; onRequestPermissionsResult catches them around its call.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 22 is the gallery pick (the else branch), 33 is the camera capture, 44 is
        // the camera permission and 445 is the restart check.
        if (requestCode != 22 || resultCode != RESULT_OK || data == null) {
            // The outer block handles every result except a successful gallery pick that has data;
            // a cancelled gallery pick lands here too, matches none of the branches and does
            // nothing.
            if (requestCode == 33 && resultCode == RESULT_OK) {
                File cameraFile = new File(this.getExternalCacheDir(), "camera_pick.png");

                try {
                    Uri uri = Uri.fromFile(cameraFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");

                    Intent intent = new Intent(this, EditActivity.class);
                    intent.setData(uri);
                    this.startActivity(intent);
                } catch (Throwable ignored) {
                }
            } else if (requestCode == 44) {
                // Opens the camera only if the permission is now granted; otherwise nothing
                // happens.
                int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    this.launchCamera();
                }
            } else if (requestCode == 445 && AppState.restartRequired) {
                // ProfileActivity sets AppState.restartRequired after it saves a new picture;
                // recreate rebuilds this activity, so onCreate runs again and reloads the picture
                // and the greeting.
                this.recreate();
            }
        } else {
            // A successful gallery pick forwards the chosen content URI unchanged; a null URI
            // opens nothing.
            Uri dataUri = data.getData();
            if (dataUri != null) {
                Intent intent = new Intent(this, EditActivity.class);
                intent.setData(dataUri);
                this.startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View v) {
        NavigationMenu pickSheet = this.menuHelper;
        if (pickSheet != null) {
            // The sheet is closed first, whatever view was clicked.
            pickSheet.dismiss();
        }

        // Boxed so that a null view can be told apart; with no view, or with an id that is neither
        // pick option, the click only closes the sheet.
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        }
        else {
            viewId = null;
        }

        if (viewId != null && viewId == R.id.pickCamera) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            // With the permission already granted the camera starts at once; otherwise the request
            // uses code 44 and its answer arrives in onRequestPermissionsResult.
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                this.launchCamera();
            }
            else {
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 44);
            }
        }
        else if (viewId != null && viewId == R.id.pickGallery) {
            Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction("android.intent.action.GET_CONTENT");
            this.startActivityForResult(Intent.createChooser(pickIntent, "Select picture"), 22);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_full_dp, null, false);
        // The layout's root must be a DrawerLayout; otherwise the cast fails with a
        // ClassCastException.
        DrawerLayout rootDrawer = (DrawerLayout) root;
        int id = R.id.mainLayout;
        // mainLayout is searched for in the root and its absence is reported at once; every lookup
        // after this searches inside mainLayout, not the root.
        View mainLayout = ViewBindings.findChildViewById(id, root);
        if (mainLayout == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.adHolder;
        FrameLayout adHolder = (FrameLayout) ViewBindings.findChildViewById(id, mainLayout);
        if (adHolder != null) {
            id = R.id.cvCamera;
            MaterialCardView cvCamera = (MaterialCardView) ViewBindings.findChildViewById(id, mainLayout);
            if (cvCamera != null) {
                id = R.id.cvGallery;
                MaterialCardView cvGallery = (MaterialCardView) ViewBindings.findChildViewById(id, mainLayout);
                if (cvGallery != null) {
                    id = R.id.ivmenu;
                    ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(id, mainLayout);
                    if (ivMenu != null) {
                        id = R.id.ivUserDp;
                        CircleImageView ivUserDp = (CircleImageView) ViewBindings.findChildViewById(id, mainLayout);
                        if (ivUserDp != null) {
                            id = R.id.lyOptions;
                            LinearLayout lyOptions = (LinearLayout) ViewBindings.findChildViewById(id, mainLayout);
                            if (lyOptions != null) {
                                id = R.id.tbToolbar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, mainLayout);
                                if (relativeLayout != null) {
                                    id = R.id.tvGreetings;
                                    TextView tvGreetings = (TextView) ViewBindings.findChildViewById(id, mainLayout);
                                    if (tvGreetings != null) {
                                        // ActivityBinding is reused here with a ScrollView root
                                        // and the panel's views in lookup order; below, third,
                                        // fourth, fifth, sixth and ninth are read as the camera
                                        // card, the gallery card, the menu icon, the user picture
                                        // and the greeting text.
                                        ActivityBinding mainBinding = new ActivityBinding((ScrollView) mainLayout, adHolder, cvCamera, cvGallery, ivMenu, ivUserDp, lyOptions, relativeLayout, tvGreetings);
                                        // The drawer root is passed twice, and the inner binding
                                        // becomes the third field.
                                        this.binding = new MainDrawerBinding(rootDrawer, rootDrawer, mainBinding);
                                        this.setContentView(root);

                                        menuHelper = new NavigationMenu();
                                        // With this activity as listener, the sheet's pick options
                                        // reach onClick.
                                        menuHelper.listener = this;

                                        // The ad holder is fetched again from the activity's view
                                        // tree and handed to ViewBindings.loadBanner.
                                        FrameLayout holderGroup = this.findViewById(R.id.adHolder);
                                        host.ViewBindings.loadBanner(this, holderGroup);
                                        MainDrawerBinding currentBinding = this.binding;
                                        // MainClickListener modes 0, 1 and 2 serve the camera
                                        // card, the gallery card and the user picture.
                                        if (currentBinding != null) {
                                            ((MaterialCardView) ((ActivityBinding) currentBinding.third).third).setOnClickListener(new MainClickListener(this, 0));
                                            currentBinding = this.binding;
                                            if (currentBinding != null) {
                                                ((MaterialCardView) ((ActivityBinding) currentBinding.third).fourth).setOnClickListener(new MainClickListener(this, 1));
                                                currentBinding = this.binding;
                                                if (currentBinding != null) {
                                                    CircleImageView userDpView = (CircleImageView) ((ActivityBinding) currentBinding.third).sixth;
                                                    Intrinsics.checkNotNullExpressionValue(userDpView, "binding.mainLayout.ivUserDp");
                                                    CrashReportingHelper.loadPickedPhoto(this, userDpView);
                                                    currentBinding = this.binding;
                                                    if (currentBinding != null) {
                                                        ((CircleImageView) ((ActivityBinding) currentBinding.third).sixth).setOnClickListener(new MainClickListener(this, 2));
                                                        // Mode 0 is Context.MODE_PRIVATE; ProfileActivity
                                                        // reads the same file and key to fill its name
                                                        // field.
                                                        SharedPreferences prefs = this.getSharedPreferences("prefs", 0);

                                                        // The saved name is stored under the key "prefs";
                                                        // with nothing saved, the greeting uses New User.
                                                        String userName = prefs.getString("prefs", "New User");
                                                        Calendar cal = Calendar.getInstance();
                                                        // Calendar.HOUR_OF_DAY runs from 0 to
                                                        // 23. Hours 5–11 are morning, 12–15 afternoon, 16–21
                                                        // evening, and 22–23 and 0–4 night. For example, 15
                                                        // gives Good Afternoon and 4 gives Good Night.
                                                        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                                                        String greeting;
                                                        if (5 <= hourOfDay && hourOfDay < 12) {
                                                            greeting = "Good Morning";
                                                        }
                                                        else if (12 <= hourOfDay && hourOfDay < 16) {
                                                            greeting = "Good Afternoon";
                                                        }
                                                        else if (16 <= hourOfDay && hourOfDay < 22) {
                                                            greeting = "Good Evening";
                                                        }
                                                        else if (22 <= hourOfDay && hourOfDay < 24 || hourOfDay >= 0 && hourOfDay < 5) {
                                                            greeting = "Good Night";
                                                        }
                                                        else {
                                                            greeting = "";
                                                        }

                                                        // For example, with no saved name at hour 18 the
                                                        // text is Hello New User, a line break, then Good
                                                        // Evening.
                                                        String greetMessage = "Hello " + userName + ",\n" + greeting;
                                                        currentBinding = this.binding;
                                                        if (currentBinding != null) {
                                                            ((TextView) ((ActivityBinding) currentBinding.third).ninth).setText(greetMessage);
                                                            // Capacity 5 is only an initial size; three rows are
                                                            // added.
                                                            ArrayList<DrawerMenuItem> menuItems = new ArrayList<>(5);
                                                            menuItems.add(new DrawerMenuItem(R.drawable.ic_baseline_lock_24, "Privacy policy"));
                                                            menuItems.add(new DrawerMenuItem(R.drawable.ic_baseline_info_24, "About us"));
                                                            menuItems.add(new DrawerMenuItem(R.drawable.ic_baseline_app_settings_alt_24, "Credits"));
                                                            // The rows go into the drawer in this order, as
                                                            // MainClickListener modes 3, 4 and 5; the menu icon
                                                            // opens the drawer.
                                                            LinearLayout drawerList = (LinearLayout) this.findViewById(R.id.lyDrawer);
                                                            // Each row is a plain TextView built in code with
                                                            // its icon on the left; the padding values are in
                                                            // pixels, not density-independent units.
                                                            for (int row = 0; row < menuItems.size(); row++) {
                                                                TextView rowView = new TextView(this);
                                                                rowView.setText(menuItems.get(row).title);
                                                                rowView.setCompoundDrawablesWithIntrinsicBounds(menuItems.get(row).iconRes, 0, 0, 0);
                                                                rowView.setCompoundDrawablePadding(32);
                                                                rowView.setGravity(android.view.Gravity.CENTER_VERTICAL);
                                                                rowView.setPadding(40, 40, 40, 40);
                                                                // The row index picks the listener mode, so
                                                                // reordering the list changes which action a row
                                                                // triggers.
                                                                rowView.setOnClickListener(new MainClickListener(this, 3 + row));
                                                                drawerList.addView(rowView);
                                                            }
                                                            ((ImageView) ((ActivityBinding) currentBinding.third).fifth).setOnClickListener(new MainClickListener(this, 6));

                                                            return;
                                                        }
                                                        else {

                                                            // Each else branch throws through the Intrinsics
                                                            // call; the throw null after it is unreachable.
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
                                                    else {

                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }

                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }

                                        }

                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup inside mainLayout returned null; id names the missing view.
        String resourceName = mainLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Kotlin parameter checks throw at once if either array is null.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // The permission is read from its current state rather than from grantResults. If the
            // request was cut off and permissions is empty, permissions[0] throws, the catch below
            // takes it, and the length test keeps the toast from showing.
            if (requestCode == 44 &&
                    ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED)
                launchCamera();
            else if (requestCode == 44) {
                // A refusal shows a short toast and then a dialog whose button goes to
                // PermissionClickListener with mode 2.
                Toast.makeText(this, "Camera permission required to capture image",
                        Toast.LENGTH_SHORT).show();
                CrashReportingHelper.showMessageDialog(this, "Camera permission",
                        "For capturing images through the device's camera, you need to grant Camera Permission to the app", "Proceed",
                        new PermissionClickListener(2, this));
            }
        } catch (Throwable ignored) {
            // A granted camera that cannot be started (no camera app, no capture file) says so.
            if (permissions.length > 0) Toast.makeText(this, "Couldn't open the camera", Toast.LENGTH_SHORT).show();

        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
