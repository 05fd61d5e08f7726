/*
 * Wraps one SQLite table in which single and group chats share rows and are told apart by
 * is_group, so a single chat and a group with the same title keep separate histories. Both add
 * methods funnel into insert. getMessages filters by title and is_group and orders by the
 * autoincrement key, which is insertion order.
 */
package app.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.bubble.StoredMessage;

/**
 * The chat history of the bubbles, in a local database: every received and sent message of a
 * single chat (addMessage) or a group (addGroupMessage, with its sender). isUser is 1 for the
 * user's own replies. getMessages gives a chat's history in the form the chat caches use.
 */
public final class MessageStore extends SQLiteOpenHelper {
    public MessageStore(Context context) {
        // Database version 1; raising it triggers onUpgrade, which discards every stored message.
        super(context, "bubble_messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, is_group INTEGER NOT NULL, is_user INTEGER NOT NULL, sender TEXT, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and rebuilds it empty instead of migrating rows.
        db.execSQL("DROP TABLE IF EXISTS messages");
        onCreate(db);
    }

    public final void addGroupMessage(int isUser, String title, String sender, String text) {
        insert(isUser, title, true, sender, text);
    }

    public final void addMessage(int isUser, String title, String text) {
        insert(isUser, title, false, null, text);
    }

    private void insert(int isUser, String title, boolean group, String sender, String text) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("is_group", group ? 1 : 0);
        values.put("is_user", isUser);
        values.put("sender", sender);
        values.put("body", text);
        // Each insert gets the writable database from the helper; the returned row id is not read.
        getWritableDatabase().insert("messages", null, values);
    }

    /**
     * The chat's messages, oldest first. A received group message comes back as "sender`text", as
     * the full chat window reads it.
     */
    public final ArrayList<StoredMessage> getMessages(String title, boolean group) {
        ArrayList<StoredMessage> messages = new ArrayList<>();
        // Sorting by _id returns messages in the order they were added; group is passed as "1" or
        // "0" to match the stored integer.
        Cursor cursor = getReadableDatabase().query("messages", new String[]{"is_user", "sender", "body"}, "title=? AND is_group=?", new String[]{title, group ? "1" : "0"}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                int isUser = cursor.getInt(0);
                String sender = cursor.getString(1);
                String body = cursor.getString(2);
                // Only received group messages get the sender prefix: sender "S" with body "hi"
                // becomes "S`hi", and a null sender gives "`hi". The user's replies and
                // single-chat rows keep the bare body.
                if (group && isUser == 0) {
                    body = (sender == null ? "" : sender) + "`" + body;
                }
                messages.add(new StoredMessage(isUser, title, body));
            }
        } finally {
            // The finally block closes the cursor even if building a message throws.
            cursor.close();
        }
        return messages;
    }
}
