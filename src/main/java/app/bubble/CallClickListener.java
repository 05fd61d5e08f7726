/*
 * Starts a voice or video call to a contact through the contacts provider. The listener looks up
 * the contact's data row id by name with BubbleChatWindow's static lookups, builds a VIEW intent
 * for that row with a call MIME type and a fixed target package, animates the bubble window out,
 * and starts the activity from the application context. Modes 0 and 2 place voice calls; mode 1
 * and every other value place video calls.
 */
package app.bubble;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class CallClickListener implements View.OnClickListener {
    public final BubbleChatWindow host;
    public final ContactItem contact;
    public final int mode;

    public CallClickListener(BubbleChatWindow host, ContactItem contact, int mode) {
        this.mode = mode;
        this.host = host;
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        switch(mode){
            case 0:{
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    int id = BubbleChatWindow.getVoipContactId(host, contact.name, BubbleChatWindow.appContext);
                    // An id of 0 means no matching data row, so nothing is launched and the window
                    // stays open.
                    if (id != 0) {
                        intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + id), "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
                        intent.setPackage("com.whatsapp");
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The window starts animating out before the launch, so the bubble is
                        // leaving while the call screen opens.
                        BubbleChatWindow.animateOut(host);
                        BubbleChatWindow.appContext.startActivity(intent);
                    }
                } catch (SecurityException e) {
                    Toast.makeText(BubbleChatWindow.appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1:{
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // This is the same flow as mode 0, but with the video-call lookup and MIME
                    // type.
                    int id = BubbleChatWindow.getVideoContactId(host, contact.name, BubbleChatWindow.appContext);
                    if (id != 0) {
                        intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + id), "vnd.android.cursor.item/vnd.com.whatsapp.video.call");
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BubbleChatWindow.animateOut(host);
                        BubbleChatWindow.appContext.startActivity(intent);
                    }
                } catch (SecurityException e) {
                    Toast.makeText(BubbleChatWindow.appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Identical to mode 0.
            case 2:{
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    int id = BubbleChatWindow.getVoipContactId(host, contact.name, BubbleChatWindow.appContext);
                    if (id != 0) {
                        intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + id), "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BubbleChatWindow.animateOut(host);
                        BubbleChatWindow.appContext.startActivity(intent);
                    }
                } catch (SecurityException e) {
                    Toast.makeText(BubbleChatWindow.appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Any mode other than 0 to 2 behaves like mode 1.
            default:{
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    int id = BubbleChatWindow.getVideoContactId(host, contact.name, BubbleChatWindow.appContext);
                    if (id != 0) {
                        intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + id), "vnd.android.cursor.item/vnd.com.whatsapp.video.call");
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BubbleChatWindow.animateOut(host);
                        BubbleChatWindow.appContext.startActivity(intent);
                    }
                } catch (SecurityException e) {
                    Toast.makeText(BubbleChatWindow.appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
