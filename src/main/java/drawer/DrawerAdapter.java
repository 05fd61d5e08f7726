/*
 * Builds each row in code as a single TextView with its icon drawn at the start, binds title and
 * icon from items, and sends every tap to listener.onSelected with no position or item, so every
 * row triggers the same call. context, items and listener are public fields with no constructor,
 * so they must be set before the RecyclerView asks for rows.
 */
package drawer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.OnEventListener;

/**
 * The home drawer's rows; a tap on a row is passed to listener.
 */
public final class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.Holder> {
    public Context context;
    public List<DrawerItem> items;
    public OnEventListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 16 dp in pixels, for example 32 at density 2.0, used for all four paddings and for the
        // gap between icon and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DrawerItem item = items.get(position);
        holder.title.setText(item.title);
        // Icon on the start side only; an icon of 0 shows no drawable.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        // A fresh listener on each bind replaces the one left from the view's previous row.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
