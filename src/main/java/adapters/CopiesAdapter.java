/*
 * Binds a list of files to grid cells that are bare ImageViews. Each cell is created one third of
 * the screen width tall, filled by Glide from its file, and wired on every bind to the file at
 * that position. Taps and long presses go through listener; with a null listener taps do nothing
 * and long presses are not consumed. A null items list shows an empty grid.
 */
package adapters;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsano.fulldp.R;

import app.ui.DeleteMenuListener;
import app.ui.HistoryHolder;

import java.io.File;
import java.util.List;

/**
 * The saved copies of the history screen as square thumbnails. A tap hands the file to listener;
 * a long press offers "Delete".
 */
public final class CopiesAdapter extends RecyclerView.Adapter<CopiesAdapter.Holder> {
    public List<File> items;
    public HistoryHolder listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Three thumbnails a row, as many as the grid has columns.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        // Width follows the grid column and height is the fixed third, e.g. 360 px on a 1080 px
        // wide screen, so cells are square only when three columns span the full width.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(4, 4, 4, 4);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = items.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setContentDescription(file.getName());
        Glide.with(imageView).load(file).into(imageView);
        // Listeners are replaced on every bind, so a recycled cell acts on the file it now shows,
        // not the one it showed before.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.open(file);
            }
        });
        imageView.setOnLongClickListener(v -> {
            if (listener == null) {
                // Returning false leaves the long press unhandled, so no menu appears.
                return false;
            }
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.getMenu().add(Menu.NONE, R.id.delete, Menu.NONE, "Delete");
            // The deletion itself belongs to DeleteMenuListener, which gets the file and the
            // listener's activity.
            popup.setOnMenuItemClickListener(new DeleteMenuListener(file, listener.activity));
            popup.show();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
