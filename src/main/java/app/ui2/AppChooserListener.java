package app.ui2;

import android.content.DialogInterface;

import com.brivatra.tools.ui.SendMessageActivity;

/**
 * Send handler of the app choice dialog. It reads the selection at click time, so the last row
 * picked counts.
 */
public final class AppChooserListener implements DialogInterface.OnClickListener {
    public final SendMessageActivity activity;
    public final int[] selection;
    public final String message;
    public final String phoneNumber;

    public AppChooserListener(SendMessageActivity sendMessageActivity, int[] selection, String message, String phoneNumber) {
        this.activity = sendMessageActivity;
        this.selection = selection;
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int chosenRow = this.selection[0];
        String phone = this.phoneNumber;
        String messageText = this.message;
        SendMessageActivity sendMessageActivity = this.activity;

        // Row 0 goes to the regular app and any other row to the business app. Both sends take the
        // phone number first, then the message.
        if (chosenRow == 0) {
            sendMessageActivity.sendToWhatsApp(phone, messageText);
        } else {
            sendMessageActivity.sendToWhatsAppBusiness(phone, messageText);
        }
    }
}
