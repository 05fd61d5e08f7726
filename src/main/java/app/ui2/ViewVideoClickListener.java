/*
 * Button handler for the media viewer, acting on the file at the activity's path: index 0 deletes
 * it, 1 shares it, 2 copies it into a folder under external storage, and any other index closes
 * the screen.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.media.ScanListener;

import com.brivatra.tools.MyApplication;
import com.brivatra.tools.R;
import com.brivatra.tools.ui.ViewVideoActivity;

import java.io.File;
import java.io.FileNotFoundException;

public final class ViewVideoClickListener implements View.OnClickListener {
    public final int index;
    public final ViewVideoActivity activity;

    public ViewVideoClickListener(ViewVideoActivity viewVideoActivity, int i) {
        this.index = i;
        this.activity = viewVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ViewVideoActivity viewVideoActivity = this.activity;
        switch (i) {
            case 0:
                String[] scanPaths = new String[1];
                File file = new File(viewVideoActivity.path);
                // Deletion comes before the scan so the media scanner finds the path gone and can
                // drop its media-store entry.
                file.delete();
                Context appContext = viewVideoActivity.getApplicationContext();
                scanPaths[0] = file.toString();
                // scanFile runs asynchronously and reports to the ScanListener, so finish() below
                // runs without waiting for the scan to end.
                MediaScannerConnection.scanFile(appContext, scanPaths, null, new ScanListener(2, this));
                viewVideoActivity.finish();
                return;
            case 1:
                Intent intent = new Intent("android.intent.action.SEND");
                // The content URI lets the receiving app read the file; its authority is the
                // package name plus ".provider", and getUriForFile throws IllegalArgumentException
                // if no provider with that authority covers the path.
                Uri contentUri = FileProvider.getUriForFile(viewVideoActivity, viewVideoActivity.getPackageName() + ".provider", new File(viewVideoActivity.path));
                try {
                    viewVideoActivity.getContentResolver().openInputStream(contentUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                intent.setType("image/jpeg");
                intent.putExtra("android.intent.extra.STREAM", contentUri);
                viewVideoActivity.startActivity(Intent.createChooser(intent, "Share image using"));
                return;
            case 2:
                try {
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    Context applicationContext = MyApplication.appContext;
                    // The destination is the external storage root joined with the resource string
                    // and a fixed subfolder name, separated by slashes.
                    viewVideoActivity.copyFilesRecursively(viewVideoActivity.path, storageRoot + "/" + (applicationContext.getResources().getString(R.string.this_parth_is_working) + "/WhatsApp Statuses"));
                    Toast.makeText(viewVideoActivity.getApplicationContext(), "Save Sucessfully", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(viewVideoActivity.getApplicationContext(), "Couldn't Save File", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                viewVideoActivity.finish();
                return;
        }
    }
}
