/*
 * This click listener has two unrelated behaviours, chosen by mode. Modes 0 and 1 flip the stored
 * dark-mode preference, remove the bubble view, inflate the chat view again for the same contact,
 * pending intent and reply action, and then bring the bubble back to full opacity and scale. Mode
 * 2, built from a view and a method name, copies the android:onClick attribute. On the first click
 * it searches the view's context chain for a public method of that name that takes a View, caches
 * it, and then invokes it on every click.
 */
package app.bubble;

import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.core.app.NotificationCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * In modes 0 and 1 this holds the BubbleChatWindow; in mode 2 it starts null and later holds
     * the context where the handler method was found.
     */
    public Object owner;
    /**
     * In modes 0 and 1 this is the reply action; in mode 2 it is the cached Method, so null means
     * the lookup has not run yet.
     */
    public Object handler;
    public final Object target;
    public final Object payload;
    public final int mode;

    public ClickDispatcher(BubbleChatWindow owner, ContactItem item, PendingIntent pending, NotificationCompat.Action action, int mode) {
        this.mode = mode;
        this.owner = owner;
        target = item;
        payload = pending;
        handler = action;
    }
    public ClickDispatcher(View owner, String name) {
        mode = 2;
        target = owner;
        payload = name;
    }

    @Override
    public final void onClick(View v) {
        switch(mode){
            case 0:{
                ((BubbleChatWindow)owner).appPrefs.edit().putBoolean("whatsbubbledarkmode", !((BubbleChatWindow)owner).darkMode).apply();
                // The stored flag is the inverse of the current darkMode, and apply() updates the
                // in-memory preferences at once, so a read of the key right after sees the new
                // value before the disk write finishes.
                BubbleChatWindow.bubblesManager.removeWindowView(((BubbleChatWindow)owner).bubbleView);
                ((BubbleChatWindow)owner).inflateChatView((ContactItem) target, (android.app.PendingIntent)payload, (NotificationCompat.Action) handler);
                ((BubbleChatWindow)owner).bubbleView.animate().cancel();
                ((BubbleChatWindow)owner).bubbleView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).withLayer();
                break;
            }
            case 1:{
                ((BubbleChatWindow)owner).appPrefs.edit().putBoolean("whatsbubbledarkmode", !((BubbleChatWindow)owner).darkMode).apply();
                BubbleChatWindow.bubblesManager.removeWindowView(((BubbleChatWindow)owner).bubbleView);
                ((BubbleChatWindow)owner).inflateChatView((ContactItem) target, (android.app.PendingIntent)payload, (NotificationCompat.Action) handler);
                ((BubbleChatWindow)owner).bubbleView.animate().cancel();
                ((BubbleChatWindow)owner).bubbleView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).withLayer();
                break;
            }
            default:{
                // Resolve the android:onClick handler once by walking up the view's context chain.
                resolve:
                if (handler == null) {
                    View view = (View) target;
                    Context context = view.getContext();
                    while (context != null) {
                        try {
                            // Restricted contexts are skipped, and the walk moves on to their base
                            // context.
                            if (!context.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included; a
                                // miss throws NoSuchMethodException, which is swallowed so the
                                // walk goes on.
                                Method method = context.getClass().getMethod((String) payload, View.class);
                                if (method != null) {
                                    handler = method;
                                    owner = context;
                                    break resolve;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                        }
                        // The walk ends at the first context that is not a ContextWrapper.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }
                    int id = view.getId();
                    // A view without an id gets no id part in the message.
                    String idText = id == View.NO_ID ? "" : " with id '" + view.getContext().getResources().getResourceEntryName(id) + "'";
                    throw new IllegalStateException("Could not find method " + payload + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view.getClass() + idText);
                }
                // The method runs on the context where it was found and receives the clicked view.
                try {
                    ((Method) handler).invoke((Context) owner, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
                break;
            }
        }
    }
}
