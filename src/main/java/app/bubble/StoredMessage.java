/*
 * Immutable record of one history message. The tilde-separated time and, in group chats, the
 * backtick-separated sender stay packed inside text.
 */
package app.bubble;

/**
 * One stored message of a chat's history (the caches and MessageStore): isUser is 1 for the
 * user's own replies and 0 for received ones; text is "text~millis", or "sender`text~millis" for
 * a received group message.
 */
public final class StoredMessage {
    public final int isUser;
    public final String title;
    public final String text;

    public StoredMessage(int isUser, String title, String text) {
        this.isUser = isUser;
        this.title = title;
        this.text = text;
    }
}
