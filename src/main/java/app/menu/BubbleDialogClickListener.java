/*
 * Handles clicks from two menu dialogs, chosen by dialogKind: the bubble offset dialog and the
 * bubble size chooser. Each branch applies the choice to the live bubbles through static state,
 * then saves it in MenuActivity.prefs.
 */
package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.SeekBar;

import tordatia.whatsbubble.whatsbubble.R;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import app.bubble.BubbleChatWindow;

import app.drag.BubblesManager;

public final class BubbleDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * When dialogKind is 0, the listener reads the offset seek bar. Otherwise the clicked
     * item index picks a bubble size.
     */
    public final int dialogKind;

    public final MenuActivity menuActivity;

    public BubbleDialogClickListener(MenuActivity menuActivity, int which) {
        this.dialogKind = which;
        this.menuActivity = menuActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.dialogKind) {
           case 0:
                SeekBar seekBar = ((AlertDialog) dialog).findViewById(R.id.bubble_offset_seekbar);
                // Progress counts tenths, so 7 gives 0.7; the manager receives the complement,
                // 0.3, while 0.7 is what gets stored.
                float offsetFraction=seekBar.getProgress()/10f;
                BubblesManager.applyScrollFraction(1 - offsetFraction);
                MenuActivity.prefs.edit().putFloat("bubbleOffset",offsetFraction).apply();
                break;
            default:



                // Here which is the clicked item index; 0 to 4 map to 52, 58, 65, 71 and 78 dp.
                switch (which) {
                    case 0:
                        BubbleChatWindow.bubbleSizePx = BubbleChatWindow.dpToPx(52);
                        break;
                    case 1:
                        BubbleChatWindow.bubbleSizePx = BubbleChatWindow.dpToPx(58);
                        break;
                    case 2:
                        BubbleChatWindow.bubbleSizePx = BubbleChatWindow.dpToPx(65);
                        break;
                    case 3:
                        BubbleChatWindow.bubbleSizePx = BubbleChatWindow.dpToPx(71);
                        break;
                    case 4:
                        BubbleChatWindow.bubbleSizePx = BubbleChatWindow.dpToPx(78);
                        break;
                    // Any other index leaves the current pixel size unchanged.
                    default:
                        Context appContext = BubbleChatWindow.appContext;
                        break;
                }
                // The index is stored, not the pixel size, so it must stay in step with the order
                // of the description array.
                MenuActivity.prefs.edit().putInt("bubbleSize", which).apply();

                String[] bubbleSizeOptions = menuActivity.getResources().getStringArray(R.array.description_array);
                // The summary label is taken from the same index in the description array.
                menuActivity.bubbleSizeText.setText(bubbleSizeOptions[which]);

                dialog.dismiss();
        }

    }
}
