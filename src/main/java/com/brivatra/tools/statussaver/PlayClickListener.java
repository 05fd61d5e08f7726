/*
 * Passes the video to the player through the static StatusVideo.path rather than an intent extra,
 * so the path is set before startActivity and each tap overwrites the last value.
 */
package com.brivatra.tools.statussaver;

import android.content.Intent;
import android.view.View;

import app.media.MediaItem;
import app.status.StatusVideo;

/**
 * Tap on a video page of the preview pager: hands the video to VideoPreviewActivity through
 * StatusVideo.path and opens the player.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final PagerPreviewActivity activity;
    public final MediaItem item;

    public PlayClickListener(PagerPreviewActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusVideo.path = this.item.path;
        this.activity.startActivity(new Intent(this.activity, VideoPreviewActivity.class));
    }
}
