/*
 * Runs as a type-0 bubble task, so the views are created on the main thread. It scales the source
 * to a bubbleSizePx square, rounds it, and wraps the icon in a CountBadgeHolder. The holder gets a
 * BubbleCallback bound to this task and the owner's channel, is recorded on the contact, and is
 * handed to the bubbles manager under group.
 */
package app.bubble;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import app.cutout.BubbleCallback;
import app.drag.CountBadgeHolder;
import tordatia.whatsbubble.whatsbubble.R;

/**
 * Puts a chat's bubble on screen: the round avatar (the app's profile image when the notification
 * has none) at the bubble size, wrapped in a count badge whose callback opens, selects and
 * removes this chat, added to the bubbles of its group.
 */
public final class ImageLoadTask extends BaseTask {
    public final BubbleChatWindow owner;
    public final Bitmap bitmap;
    public final ContactItem contact;
    public final int group;
    public final PendingIntent intent;
    public final NotificationCompat.Action action;

    public ImageLoadTask(BubbleChatWindow owner, Bitmap bitmap, ContactItem contact, int group, PendingIntent intent, NotificationCompat.Action action) {
        super(0);
        this.owner = owner;
        this.bitmap = bitmap;
        this.contact = contact;
        this.group = group;
        this.intent = intent;
        this.action = action;
    }

    @Override
    public final void run() {
        Bitmap source = bitmap;
        if (source == null) {
            source = BitmapFactory.decodeResource(BubbleChatWindow.appContext.getResources(), R.mipmap.profile);
        }
        int size = BubbleChatWindow.bubbleSizePx;
        ImageView icon = new ImageView(BubbleChatWindow.appContext);
        // The scale ignores the source's aspect ratio: a 200×100 avatar at size 120 is stretched
        // to 120×120 before rounding.
        icon.setImageBitmap(BubbleChatWindow.toRoundedBitmap(Bitmap.createScaledBitmap(source, size, size, true)));
        CountBadgeHolder badge = new CountBadgeHolder(icon);
        badge.pending = new BubbleCallback(this, owner.channel);
        // Stored on the contact so that later code can reach this chat's bubble through the
        // contact.
        contact.bubble = badge;
        BubbleChatWindow.bubblesManager.addBubble(group, badge);
    }
}
