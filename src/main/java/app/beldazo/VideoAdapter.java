/*
 * Grid adapter for video items that uses the same cell sizing and selection wiring as
 * StatusAdapter but has two click actions. Tapping the preview image shares the file, and tapping
 * the row opens the pager preview. Each getView inflates a fresh cell, shows the play overlay for
 * video-typed names, loads the path through Glide as a Drawable and syncs the checkbox from
 * MediaItem.selected. Selection changes reach selectionListener through SelectionChangeListener
 * with kind 1.
 */
package app.beldazo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.brivatra.tools.statussaver.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaItem;

public final class VideoAdapter extends BaseAdapter {


    public final List<MediaItem> items;

    public final LayoutInflater inflater;
    public final int screenWidth;
    public final Fragment fragment;

    public final VideoSelectionListener selectionListener;

    public VideoAdapter(Fragment fragment, ArrayList<MediaItem> videoItems, VideoSelectionListener selectionListener) {
        this.fragment = fragment;
        this.items = videoItems;
        // Needs an attached fragment; its activity provides the inflater.
        this.inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
        this.selectionListener = selectionListener;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the item.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call builds new views.
        View row = this.inflater.inflate(R.layout.list_item_video_grid, null);

        ImageView playOverlay = row.findViewById(R.id.playButtonOverlay);

        String contentType = URLConnection.guessContentTypeFromName(((MediaItem) this.items.get(position)).path);
        if (contentType == null) {
            playOverlay.setVisibility(View.GONE);
        } else if (contentType.startsWith("video")) {
            playOverlay.setVisibility(View.VISIBLE);
        } else {
            playOverlay.setVisibility(View.GONE);
        }

        ImageView previewImage = row.findViewById(R.id.video_preview);

        // Kind 0 makes VideoClickListener share the file instead of opening the preview.
        previewImage.setOnClickListener(new VideoClickListener(this, position, 0));
        // On a 1080 px wide screen this gives 1080 * 460 / 1080 = 460 px per side.
        int size = (this.screenWidth * 460) / 1080;
        row.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView icon = row.findViewById(R.id.video_thumbnail);

        FragmentActivity context = this.fragment.getActivity();
        // There is no API-level check here, unlike StatusAdapter; the path always goes to Glide as
        // a plain string.
        Glide.with(context).as(Drawable.class).load(((MediaItem) items.get(position)).path).into(icon);
        CheckBox selectBox = row.findViewById(R.id.cb_select);
        // Kind 1 tells SelectionChangeListener to cast the adapter to VideoAdapter.
        selectBox.setOnCheckedChangeListener(new SelectionChangeListener(this, position, 1));

        if (((MediaItem) items.get(position)).selected) {
            selectBox.setChecked(true);
        } else {
            selectBox.setChecked(false);
        }

        CardView cardView = row.findViewById(R.id.cardView);
        // Kind 1 opens the pager preview in download mode.
        row.setOnClickListener(new VideoClickListener(this, position, 1));

        return row;
    }




}
