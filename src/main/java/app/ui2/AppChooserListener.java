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

    public AppChooserListener(SendMessageActivity sendMessageActivity, int[] iArr, String str, String str2) {
        this.activity = sendMessageActivity;
        this.selection = iArr;
        this.message = str;
        this.phoneNumber = str2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.selection[0];
        String str = this.phoneNumber;
        String str2 = this.message;
        SendMessageActivity sendMessageActivity = this.activity;

        // Row 0 goes to the regular app and any other row to the business app. Both sends take the
        // phone number first, then the message.
        if (i2 == 0) {
            int i3 = SendMessageActivity.DEFAULT_FLAG;
            sendMessageActivity.sendToWhatsApp(str, str2);
        } else {
            int i4 = SendMessageActivity.DEFAULT_FLAG;
            sendMessageActivity.sendToWhatsAppBusiness(str, str2);
        }
    }
}
