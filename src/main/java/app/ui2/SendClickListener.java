package app.ui2;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.choice.ChoiceListener;

import androidx.appcompat.app.AlertDialog;
import com.brivatra.tools.R;
import com.brivatra.tools.ui.SendMessageActivity;

/**
 * Index 0 sends the typed message to a chat app. Any other index closes the screen.
 */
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
                // One-element array shared with the choice dialog's listener, which records the
                // chosen row. 0 means the first row, which is also preselected.
                int[] iArr = {0};
                String trim = sendMessageActivity.phoneEditText.getText().toString().trim();
                String trim2 = sendMessageActivity.messageEditText.getText().toString().trim();
                // An empty or whitespace-only message stops here with a toast. The phone number is
                // not checked.
                if (trim2.length() > 0) {
                    trim = sendMessageActivity.countryCode + trim;
                    PackageManager packageManager = sendMessageActivity.getPackageManager();
                    boolean w4bInstalled = false;
                    try {
                        // getPackageInfo throws NameNotFoundException for an absent package, so
                        // reaching the next line means the business app is installed.
                        packageManager.getPackageInfo("com.whatsapp.w4b", 0);
                        w4bInstalled = true;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    if (w4bInstalled) {
                        PackageManager packageManager2 = sendMessageActivity.getPackageManager();
                        boolean waInstalled = false;
                        try {
                            packageManager2.getPackageInfo("com.whatsapp", 0);
                            waInstalled = true;
                        } catch (PackageManager.NameNotFoundException unused2) {
                        }
                        // Both apps are installed: let the user pick one
                        if (waInstalled) {
                            // Single-choice list with the first app checked. Send reads the choice
                            // from iArr when pressed, and Cancel has no listener.
                            AlertDialog.Builder evVar = new AlertDialog.Builder(sendMessageActivity);
                            evVar.setTitle("Select an app");
                            CharSequence[] charSequenceArr = {"WhatsApp", "WhatsApp Business"};
                            ChoiceListener choiceListener = new ChoiceListener(sendMessageActivity, 2, iArr);
                            evVar.setSingleChoiceItems(charSequenceArr, 0, choiceListener);
                            evVar.setNegativeButton("Cancel", null);
                            DialogInterface.OnClickListener onClickListener = new AppChooserListener(sendMessageActivity, iArr, trim2, trim);
                            evVar.setPositiveButton("Send", onClickListener);
                            evVar.create().show();
                            return;
                        }
                    }
                    // Reached when either app is missing. The regular app wins when present, then
                    // the business app, otherwise a toast.
                    PackageManager packageManager3 = sendMessageActivity.getPackageManager();
                    try {
                        packageManager3.getPackageInfo("com.whatsapp", 0);
                        sendMessageActivity.sendToWhatsApp(trim, trim2);
                        return;
                    } catch (PackageManager.NameNotFoundException unused3) {
                        PackageManager pm2 = sendMessageActivity.getPackageManager();
                        boolean w4bPresent = false;
                        try {
                            pm2.getPackageInfo("com.whatsapp.w4b", 0);
                            w4bPresent = true;
                        } catch (PackageManager.NameNotFoundException unused4) {
                        }
                        if (w4bPresent) {
                            sendMessageActivity.sendToWhatsAppBusiness(trim, trim2);
                            return;
                        } else {
                            Toast.makeText(sendMessageActivity, "WhatsApp or WhatsApp Business is not installed on your device.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    Toast.makeText(sendMessageActivity, sendMessageActivity.getResources().getString(R.string.toast_enter_message), Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                int i2 = SendMessageActivity.DEFAULT_FLAG;
                sendMessageActivity.finish();
                return;
        }
    }
}
