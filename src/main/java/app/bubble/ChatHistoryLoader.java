/*
 * Callers set title and isGroup before execute. The database read happens off the main thread in
 * doInBackground, and onPostExecute fills the chat window's static caches on the main thread.
 */
package app.bubble;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.analytics.MessageStore;

/**
 * Loads a chat's stored history (MessageStore) into the chat caches the first time a message of
 * that chat arrives, so that the full chat window shows earlier messages too.
 */
public final class ChatHistoryLoader extends AsyncTask<Void, Void, ArrayList<StoredMessage>> {
    public String title;
    public boolean isGroup;

    @Override
    protected ArrayList<StoredMessage> doInBackground(Void... params) {
        MessageStore store = new MessageStore(BubbleChatWindow.appContext);
        try {
            return store.getMessages(title, isGroup);
        } finally {
            // Each run opens and closes its own MessageStore, so no connection outlives the load.
            store.close();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<StoredMessage> messages) {
        // A chat with nothing stored stays uncached, so its next message tries again.
        if (messages.isEmpty()) {
            return;
        }
        if (isGroup) {
            BubbleChatWindow.groupChatMessages.put(title, messages);
            // The contains check keeps a group title from being listed twice when its history
            // loads again.
            if (!BubbleChatWindow.groupContacts.contains(title)) {
                BubbleChatWindow.groupContacts.add(title);
            }
        } else {
            BubbleChatWindow.singleChatMessages.put(title, messages);
        }
    }
}
