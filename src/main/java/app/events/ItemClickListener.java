/*
 * Handles list item clicks for two screens, choosing by type and casting owner and target to what
 * each branch expects. Type 0 forwards the position to a dialog's item listener and dismisses the
 * dialog when dismissOnClick is set. Any other type applies the tapped palette color to the chat
 * background, saves it to preferences and closes the picker dialog.
 */
package app.events;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import app.bubble.BubbleChatWindow;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    public ItemClickListener(Object owner, int type, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (type) {
            case 0: {

                DialogParams params = (DialogParams) owner;
                DialogController controller = (DialogController) target;
                // The item listener gets the dialog and the clicked position as `which`.
                params.itemListener.onClick(controller.dialog, position);
                // Without dismissOnClick the dialog stays open, so several items can be picked.
                if (params.dismissOnClick) {
                    controller.dialog.dismiss();

                }

                break;

            }
            default: {

                Log.e(ItemClickListener.class.getSimpleName(), "color");
                MenuActivity activity = (MenuActivity) owner;
                // The position indexes colorPalette, so the adapter must list exactly these colors
                // in the same order.
                activity.chatColorButton.setBackgroundColor(activity.colorPalette[position]);
                // The static color is set before the drawable reads it. The same value is stored
                // under chatBackgroundColor, and apply writes it asynchronously.
                BubbleChatWindow.chatBackgroundColor = activity.colorPalette[position];
                activity.chatBackgroundDrawable.setColor(BubbleChatWindow.chatBackgroundColor);
                activity.colorNameText.setText(MenuActivity.getColorName(activity.colorPalette[position]));
                activity.colorNameText.setVisibility(View.VISIBLE);
                MenuActivity.prefs.edit().putInt("chatBackgroundColor", activity.colorPalette[position]).apply();
                final AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();

                break;

            }

        }
    }

}
