/*
 * RecyclerView adapter that builds each chip in code as a padded TextView and colours it by
 * comparing its effect id with selectedId. The tap listener is set on every bind, so it always
 * captures the item that holder currently shows.
 */
package app.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The effect tab's list: one chip a name. A tap marks the chip and hands the effect id (not the
 * position) to listener.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public Context activity;
    public List<FilterItem> items;
    public Function1<Integer, Object> listener;
    /**
     * The effect id, not the position, of the marked chip; id 1 is marked before any tap. If no
     * item has this id, no chip is marked.
     */
    public int selectedId = 1;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when activity is not set.
        TextView chip = new TextView(activity != null ? activity : parent.getContext());
        chip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(32, 24, 32, 24);
        return new Holder(chip);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterItem item = items.get(position);
        TextView chip = (TextView) holder.itemView;
        chip.setText(item.name);
        boolean selected = item.id == selectedId;
        chip.setBackgroundColor(selected ? Color.DKGRAY : Color.TRANSPARENT);
        chip.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        chip.setOnClickListener(v -> {
            selectedId = item.id;
            // Rebinds every chip, so the old mark is cleared and the new one drawn.
            notifyDataSetChanged();
            if (listener != null) {
                listener.invoke(item.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of throwing.
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
