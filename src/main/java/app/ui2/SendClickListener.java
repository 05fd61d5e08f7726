/*
 * Click handler for the send screen: index 0 sends the typed message to a phone number through the
 * regular or business messaging app, and any other index finishes the activity. Each app's
 * presence is checked with getPackageInfo; when both are installed a dialog lets the user choose,
 * when only one is installed it is used directly, and when neither is a toast says so. An empty
 * message stops before any of these checks.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.choice.ChoiceListener;

import androidx.appcompat.app.AlertDialog;
import com.brivatra.tools.R;
import com.brivatra.tools.ui.SendMessageActivity;

public final class SendClickListener implements View.OnClickListener {
    public final int index;
    public final SendMessageActivity activity;

    public SendClickListener(SendMessageActivity sendMessageActivity, int i) {
        this.index = i;
        this.activity = sendMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SendMessageActivity sendMessageActivity = this.activity;
        switch (i) {
            case 0:
                // One-element array used as a mutable holder: ChoiceListener writes the row the
                // user checks and AppChooserListener reads it when Send is pressed, so it starts
                // at 0 to match the preselected row.
                int[] selection = {0};
                String typedPhone = sendMessageActivity.phoneEditText.getText().toString().trim();
                String typedMessage = sendMessageActivity.messageEditText.getText().toString().trim();
                // Only the message must be non-empty after trimming; an empty phone field still
                // proceeds and the number becomes the country code alone.
                if (typedMessage.length() > 0) {
                    // Example: countryCode "91" and typed "98765" give "9198765", with no
                    // separator added.
                    typedPhone = sendMessageActivity.countryCode + typedPhone;
                    PackageManager packageManager = sendMessageActivity.getPackageManager();
                    boolean w4bInstalled = false;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so reaching the next line means it is installed.
                        packageManager.getPackageInfo("com.whatsapp.w4b", 0);
                        w4bInstalled = true;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    if (w4bInstalled) {
                        PackageManager waPackageManager = sendMessageActivity.getPackageManager();
                        boolean waInstalled = false;
                        try {
                            waPackageManager.getPackageInfo("com.whatsapp", 0);
                            waInstalled = true;
                        } catch (PackageManager.NameNotFoundException unused2) {
                        }
                        // Both apps are installed: let the user pick one
                        if (waInstalled) {
                            // Single-choice list with the first app checked. Send reads the choice
                            // from selection when pressed, and Cancel has no listener.
                            AlertDialog.Builder builder = new AlertDialog.Builder(sendMessageActivity);
                            builder.setTitle("Select an app");
                            CharSequence[] appNames = {"WhatsApp", "WhatsApp Business"};
                            ChoiceListener choiceListener = new ChoiceListener(sendMessageActivity, 2, selection);
                            builder.setSingleChoiceItems(appNames, 0, choiceListener);
                            builder.setNegativeButton("Cancel", null);
                            DialogInterface.OnClickListener onClickListener = new AppChooserListener(sendMessageActivity, selection, typedMessage, typedPhone);
                            builder.setPositiveButton("Send", onClickListener);
                            builder.create().show();
                            return;
                        }
                    }
                    // Reached when the business app is missing, or when it is present but the
                    // regular app is not; the regular app is tried first.
                    PackageManager fallbackPackageManager = sendMessageActivity.getPackageManager();
                    try {
                        fallbackPackageManager.getPackageInfo("com.whatsapp", 0);
                        sendMessageActivity.sendToWhatsApp(typedPhone, typedMessage);
                        return;
                    } catch (PackageManager.NameNotFoundException unused3) {
                        PackageManager w4bPackageManager = sendMessageActivity.getPackageManager();
                        boolean w4bPresent = false;
                        try {
                            w4bPackageManager.getPackageInfo("com.whatsapp.w4b", 0);
                            w4bPresent = true;
                        } catch (PackageManager.NameNotFoundException unused4) {
                        }
                        // Example: with only the business app installed, the first check is true
                        // and the second false, the regular-app lookup above throws, and the
                        // message goes out through the business app.
                        if (w4bPresent) {
                            sendMessageActivity.sendToWhatsAppBusiness(typedPhone, typedMessage);
                            return;
                        } else {
                            Toast.makeText(sendMessageActivity, "WhatsApp or WhatsApp Business is not installed on your device.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    // An empty or all-space message shows the resource toast for a long duration
                    // and sends nothing.
                    Toast.makeText(sendMessageActivity, sendMessageActivity.getResources().getString(R.string.toast_enter_message), Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                sendMessageActivity.finish();
                return;
        }
    }
}
