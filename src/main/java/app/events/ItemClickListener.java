package app.events;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import app.bubble.BubbleChatWindow;

/**
 * Item listener whose `type` decides the casts. Type 0 expects DialogParams as owner and
 * DialogController as target. Any other value expects MenuActivity and AlertDialog.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    public ItemClickListener(Object o, int type, Object target) {
        this.type = type;
        this.owner = o;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (type) {
            case 0: {

                DialogParams params = (DialogParams) owner;
                DialogController controller = (DialogController) target;
                // The item listener gets the dialog and the clicked position i as `which`.
                params.itemListener.onClick(controller.dialog, i);
                if (params.dismissOnClick) {
                    controller.dialog.dismiss();

                }

                break;

            }
            default: {

                Log.e(ItemClickListener.class.getSimpleName(), "color");
                MenuActivity activity = (MenuActivity) owner;
                // Position i indexes colorPalette, so the adapter must list exactly these colors
                // in the same order.
                activity.chatColorButton.setBackgroundColor(activity.colorPalette[i]);
                BubbleChatWindow.chatBackgroundColor = activity.colorPalette[i];
                activity.chatBackgroundDrawable.setColor(BubbleChatWindow.chatBackgroundColor);
                activity.colorNameText.setText(MenuActivity.getColorName(activity.colorPalette[i]));
                activity.colorNameText.setVisibility(View.VISIBLE);
                // The color is applied to the button, the static chatBackgroundColor and the
                // drawable, then stored under "chatBackgroundColor". apply() writes
                // asynchronously.
                MenuActivity.prefs.edit().putInt("chatBackgroundColor", activity.colorPalette[i]).apply();
                final AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();

                break;

            }

        }
    }

}
