/*
 * An immutable message value. fromMe marks the user's own messages, which BubbleInflateTask uses
 * to restart the sender-name run.
 */
package app.bubble;

/**
 * One message of an open bubble's conversation (ContactItem.list). sender is null for a single
 * chat and for the user's own messages; text may carry the "~millis" time suffix.
 */
public final class ChatMessage {
    public final String sender;
    public final String text;
    public final boolean fromMe;

    public ChatMessage(String sender, String text, boolean fromMe) {
        this.sender = sender;
        this.text = text;
        this.fromMe = fromMe;
    }
}
