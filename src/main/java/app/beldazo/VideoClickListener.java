/*
 * Click handler for video grid cells with two actions chosen by kind. Kind 0 shares the item's
 * file: it builds a SEND intent typed image or video by PagerPreviewActivity.isImageFile, wraps
 * the path in a FileProvider content Uri with read permission granted, and starts a chooser. Any
 * other kind opens PagerPreviewActivity for a result with code 10. It passes the list and position
 * with statusdownload set to download and scopedStorage false.
 */
package app.beldazo;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brivatra.tools.statussaver.PagerPreviewActivity;


import java.io.File;
import java.util.ArrayList;

import app.media.MediaItem;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoAdapter adapter;

    public final int position;


    public VideoClickListener(VideoAdapter adapter, int position, int kind) {

        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        String path;
        Intent chooser;
        switch (kind) {
            case 0:
                path = ((MediaItem) adapter.items.get(position)).path;

                Intent share = new Intent("android.intent.action.SEND");
                // Lets the app chosen to receive the share read the content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType(PagerPreviewActivity.isImageFile(path) ? "image/*" : "video/*");
                // The authority must match a FileProvider configured for this app, and the file
                // must lie under one of its paths, or getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(adapter.fragment.getActivity().getApplicationContext(),
                        adapter.fragment.getActivity().getApplicationContext().getPackageName() + ".provider",
                        new File(path)
                );
                share.putExtra("android.intent.extra.STREAM", contentUri);
                chooser = Intent.createChooser(share, "Share via");

                // Checks that the fragment is attached before requireContext; a detached fragment
                // ends in an IllegalStateException here.
                Object host = adapter.fragment.getHost();
                if (host == null) {
                    throw new IllegalStateException("Fragment " + adapter.fragment + " not attached to Activity");
                }
                adapter.fragment.requireContext().startActivity(chooser, null);
                return;
            default:


                Log.e("click", "click");
                Intent intent = new Intent(adapter.fragment.getActivity(), PagerPreviewActivity.class);
                intent.putParcelableArrayListExtra("images", (ArrayList) adapter.items);
                intent.putExtra("position", position);
                // Unlike status cells, which pass an empty string, video cells ask the preview for
                // download mode.
                intent.putExtra("statusdownload", "download");
                intent.putExtra("scopedStorage", false);
                adapter.fragment.startActivityForResult(intent, 10);
                return;

        }

    }
}
