package app.events;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.appcompat.R.styleable;

/**
 * Alert dialog state. Button clicks go through buttonHandler (type 0), which sends copies of the
 * stored messages to `handler`.
 */
public final class DialogController {
    public final Context context;
    public final ThemedDialog dialog;
    public final Window window;
    public CharSequence title;
    public CharSequence message;
    public android.widget.ListView listView;

    public View customView;
    public int customViewLayoutId;
    public final int titleLayoutId;
    public boolean hasCustomView = false;
    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Message positiveMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeMessage;
    public TextView titleView;
    public TextView messageView;
    public View customTitleView;
    public ImageView iconView;
    public final int buttonPanelLayoutId;
    public final int listPadding;
    public Drawable icon;
    public int iconId = 0;
    public Drawable positiveButtonIcon;
    public Drawable negativeButtonIcon;
    public Drawable neutralButtonIcon;
    public NestedScrollView scrollView;
    public final boolean centerButtons;
    public ListAdapter listAdapter;
    public int checkedItem = -1;
    public final int listItemLayoutId;
    public final int choiceLayoutId;
    public final DispatchHandler handler;
    public final ActionClickListener buttonHandler = new ActionClickListener(0, this);

    public DialogController(Context context, ThemedDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // The handler is built here, so the controller must be created on a thread with a Looper.
        this.handler = new DispatchHandler(dialog);

        // Indices 0 to 7 come from styleable.AlertDialog. Indices 2 and 5 are read but discarded.
        // centerButtons defaults to true.
        TypedArray a = context.obtainStyledAttributes(null, styleable.AlertDialog, 2130968623, 0);
        titleLayoutId = a.getResourceId(0, 0);
        a.getResourceId(2, 0);
        buttonPanelLayoutId = a.getResourceId(4, 0);
        a.getResourceId(5, 0);
        choiceLayoutId = a.getResourceId(7, 0);
        listItemLayoutId = a.getResourceId(3, 0);
        centerButtons = a.getBoolean(6, true);
        listPadding = a.getDimensionPixelSize(1, 0);
        a.recycle();

        /* Hide the window's own title bar */
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Recursively checks whether a view is or contains a (nested) text editor.
     */
    public static boolean containsEditText(View v) {
        // Check if this view itself is a text editor
        if (v.onCheckIsTextEditor()) return true;

        // If not a ViewGroup, there's nothing to recurse
        if (!(v instanceof ViewGroup)) return false;

        // Children are scanned from last to first, depth first. The search stops at the first view
        // that reports being a text editor.
        final ViewGroup vg = (ViewGroup) v;

        // Recursively search through all children
        for (int i = vg.getChildCount(); i > 0; )
            if (containsEditText(vg.getChildAt(--i)))
                return true;

        return false;
    }

    /**
     * Updates the visibility of scroll indicators around a scrollable container (ScrollView, ListView, etc).
     * The indicators hint to the user that there is more content above or below the current visible area.
     */
    public static void updateScrollIndicators(View container, View topIndicator, View bottomIndicator) {
        // Show the top indicator if scrolling upwards is possible, hide otherwise
        if (topIndicator != null)
            topIndicator.setVisibility(container.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);

        // Show the bottom indicator if scrolling downwards is possible, hide otherwise
        if (bottomIndicator != null)
            bottomIndicator.setVisibility(container.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Resolves which view should be used as the content container.
     * If `customView` is null, the fallback view is used (inflated if it is a ViewStub).
     * Otherwise the fallback view is removed from its parent and `customView` is used
     * (inflated if it is a ViewStub).
     */
    public static ViewGroup resolveCustomView(View customView, View stubOrView) {
        // If no custom view is provided, fall back to the default stub or inflated view
        if (customView == null) {
            // Inflate the fallback view if it is still a stub
            return (ViewGroup) (stubOrView instanceof ViewStub ? ((ViewStub) stubOrView).inflate() : stubOrView);
        } else {
            // A custom view is provided: remove the fallback view from its parent
            if (stubOrView != null) {
                // With a custom view, the fallback is removed from a ViewGroup parent so it does
                // not stay in the layout. Any other parent leaves it in place.
                ViewParent parent = stubOrView.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(stubOrView);
            }

            // Use the custom view (inflate if it's a ViewStub)
            return (ViewGroup) (customView instanceof ViewStub ? ((ViewStub) customView).inflate() : customView);
        }
    }

    /**
     * whichButton must be BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL (-1, -2, -3);
     * anything else throws IllegalArgumentException.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            // The message's `what` is the button constant and `obj` is the listener, matching
            // DispatchHandler's kind 0 branch. It is kept as a template that ActionClickListener
            // copies on each click.
            msg = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveMessage = msg;
                // Setting a button clears any icon set earlier for that same button.
                positiveButtonIcon = null;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeMessage = msg;
                negativeButtonIcon = null;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralMessage = msg;
                neutralButtonIcon = null;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

}
