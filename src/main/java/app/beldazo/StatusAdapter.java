/*
 * Grid adapter for status media that builds one square cell per MediaItem, loads its thumbnail
 * with Glide and wires selection and click handlers. Selection state lives on each MediaItem and
 * is copied to the checkbox on every getView. Checking a box goes through SelectionChangeListener
 * back to selectionListener, and taps on the card or row open the pager preview via
 * ItemClickListener. The items list is stored as given and read by those listeners, so they all
 * see the same list.
 */
package app.beldazo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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

public final class StatusAdapter extends BaseAdapter {

    public final List<MediaItem> items;

    public final LayoutInflater inflater;
    public final int screenWidth;
    public final DeleteListener changeListener;
    public final Fragment fragment;
    public final ImageSelectionListener selectionListener;


    public StatusAdapter(Fragment fragment, ArrayList<MediaItem> statusItems, ImageSelectionListener selectionListener, DeleteListener changeListener) {

        this.fragment = fragment;
        this.items = statusItems;
        this.changeListener = changeListener;
        // The fragment must be attached when the adapter is built, since its activity supplies the
        // inflater.
        this.inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once; every cell's size is derived from this pixel width.
        this.screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
        this.selectionListener = selectionListener;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the MediaItem; code that needs the item reads items
        // directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row and creates new listeners.
        View row = this.inflater.inflate(R.layout.list_item_image_grid, null);

        ImageView playOverlay = row.findViewById(R.id.playButtonOverlay);
        // The guess comes from the file name's extension only; an unknown extension yields null,
        // which hides the play overlay.
        String contentType = URLConnection.guessContentTypeFromName(((MediaItem) this.items.get(position)).path);

        if (contentType == null) {
            playOverlay.setVisibility(View.GONE);
        } else if (contentType.startsWith("video")) {
            playOverlay.setVisibility(View.VISIBLE);
        } else {
            playOverlay.setVisibility(View.GONE);
        }

        // Cells take 460/1080 of the screen width: a 720 px screen gives 720 * 460 / 1080 = 306 px
        // after integer division.
        int size = (this.screenWidth * 460) / 1080;
        row.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView icon = row.findViewById(R.id.image);


        // On API 30 and above the path string is parsed as a Uri before loading; below that, Glide
        // gets the plain path.
        if (Build.VERSION.SDK_INT >= 30) {
            FragmentActivity context = this.fragment.getActivity();
            Glide.with(context).load(Uri.parse(((MediaItem) this.items.get(position)).path)).into(icon);
        } else {
            FragmentActivity context = this.fragment.getActivity();
            Glide.with(context).as(Drawable.class).load(((MediaItem) this.items.get(position)).path).into(icon);
        }
        CheckBox selectBox = row.findViewById(R.id.cb_select);
        // The listener is set before setChecked, so setChecked(true) fires it and re-reports the
        // selection. setChecked(false) fires nothing when the box is already unchecked.
        selectBox.setOnCheckedChangeListener(new SelectionChangeListener(this, position, 0));

        if (((MediaItem) this.items.get(position)).selected) {
            selectBox.setChecked(true);
        } else {
            selectBox.setChecked(false);
        }


        CardView cardView = row.findViewById(R.id.cardView3);
        // The card and the row both open the preview; kind only tells the two apart.
        cardView.setOnClickListener(new ItemClickListener(this, position, 0));

        row.setOnClickListener(new ItemClickListener(this, position, 1));


        return row;
    }


}
