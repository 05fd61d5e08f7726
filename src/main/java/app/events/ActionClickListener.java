/*
 * Routes clicks for many screens through one View.OnClickListener: the int type picks a branch,
 * and target is cast to the class that branch expects. DialogController builds one with type 0, so
 * its three buttons send their stored Messages and then a dismiss message. Other types take a
 * color picker, a result holder, a cancelable dialog, a navigation presenter, preview activities,
 * status fragments or an emoji host. Each branch casts target without checking, so a type paired
 * with the wrong object throws ClassCastException. Types with no case of their own, 7 among them,
 * fall to default, which sends a delete key to the host's message input.
 */
package app.events;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.content.FileProvider;

import com.google.android.material.datepicker.k_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.draveto.TutorialActivity;
import com.brivatra.tools.statussaver.PagerPreviewActivity;
import com.brivatra.tools.statussaver.R;
import com.brivatra.tools.statussaver.RecStatusActivity;
import com.brivatra.tools.statussaver.VideoPreviewActivity;
import com.vanniktech.emoji.EmojiImageView;

import app.bubble.BubbleChatWindow;
import app.bubble.HostCallback;
import app.colorpicker.ColorPicker;
import app.confirm.ConfirmClickListener;
import com.vanniktech.emoji.RecentEmojiManager;
import com.vanniktech.emoji.emoji.Emoji;
import app.input.ClearableInput;
import app.navigation.NavigationItemPresenter;
import app.result.ResultHolder;
import app.sheet.CancelableDialog;
import app.status.PhotosDeleteListener;
import app.status.PhotosStatusFragment;
import app.status.VideosDeleteListener;
import app.status.VideosStatusFragment;
import app.signal.TaggedDispatcher;

import java.io.File;

/**
 * Both fields are fixed at construction. One instance can serve several views because each branch
 * decides from the clicked view or from target's current state.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 and 8 to 14 have their own cases; every other value runs the delete-key
     * default.
     */
    public final int type;
    /**
     * Only the default branch checks target for null; every other branch dereferences it and
     * throws NullPointerException when it is null.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:{
                // Each button is compared with the clicked view by identity. A button registered
                // with a null listener has a null message, so its click only dismisses.
                DialogController cont = (DialogController) target;
                Message m = null;
                if (v == cont.positiveButton && cont.positiveMessage != null) {
                    // Message.obtain copies the stored message, so the template in the controller
                    // stays intact and can be sent again on a later click.
                    m = Message.obtain(cont.positiveMessage);
                } else if (v == cont.negativeButton && cont.negativeMessage != null) {
                    m = Message.obtain(cont.negativeMessage);
                } else if (v == cont.neutralButton && cont.neutralMessage != null) {
                    m = Message.obtain(cont.neutralMessage);
                }

                if (m != null) {
                    // The message targets the controller's handler with what set to -1, -2 or -3,
                    // so DispatchHandler calls the button's listener with the dialog.
                    m.sendToTarget();
                }

// Post a message so we dismiss after the above handlers are executed
                cont.handler.obtainMessage(1, cont.dialog).sendToTarget();
                break;

            }
            case 1:{
                final ColorPicker color = (ColorPicker) target;
                // Swatches carry their color as an Integer tag. A null view, a missing tag or a
                // tag of another type leaves the selection unchanged.
                if (v != null) {
                    final Object tag = v.getTag();
                    if (tag != null && tag instanceof Integer) {
                        color.setSelectedColor((Integer) tag);
                    }
                }

                break;

            }
            case 2:{
                final ResultHolder holder = (ResultHolder) target;
                // resultCode is set to 2 before finish, so the holder already has the value when
                // the activity closes.
                holder.resultCode = 2;
                holder.activity.finish();

                break;

            }
            case 3: {
                CancelableDialog dialog = (CancelableDialog) target;
                // Only a dialog that is showing and allows cancel-on-touch reacts to the click.
                if (dialog.cancelOnTouch && dialog.isShowing()) {
                    // windowCloseOnTouchOutside is read from the theme once and cached in
                    // cancelOnOutside; outsideFlagRead stops later clicks from reading it again.
                    // If the theme does not define it, the default true makes the click cancel.
                    if (!dialog.outsideFlagRead) {
                        TypedArray a = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.cancelOnOutside = a.getBoolean(0, true);
                        a.recycle();
                        dialog.outsideFlagRead = true;
                    }
                    if (dialog.cancelOnOutside) {
                        dialog.cancel();
                    }
                }
                break;
            }
            case 4:
                k_2 datePicker = ((k_2) target);
                int newInputMode;
                // Only the values 1 and 2 are swapped before setSelector is called. Any other value of calendarSelector
                // returns without calling setSelector.
                int inputMode = datePicker.calendarSelector;
                // Toggle between the two selector modes
                if (inputMode == 2) {
                    newInputMode = 1;
                } else if (inputMode != 1) {
                    // Returning here ends onClick, which has the same effect as break because
                    // nothing follows the switch.
                    return;
                } else {
                    newInputMode = 2;
                }
                datePicker.setSelector(newInputMode);
                break;

            case 5:
                // The clicked view must itself be a NavigationMenuItemView, because the menu item
                // is read from it.
                final NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                final NavigationItemPresenter menuView = (NavigationItemPresenter) this.target;
                boolean updateNeeded = true;
                if (menuView.adapter != null) {
                    // updateSuspended is set before performItemAction and cleared afterwards on
                    // both paths, so the adapter sees it only during this click.
                    menuView.adapter.updateSuspended = true;
                }
                final MenuItemImpl itemData = itemView.getItemData();
                // The presenter passes itself as the presenter argument, with flags 0.
                final boolean progress = menuView.menu.performItemAction(itemData, menuView, 0);
                // The checked item changes and the menu view refreshes only when the item is
                // checkable and performItemAction returned true. Otherwise updateMenuView is skipped.
                if (itemData != null && itemData.isCheckable() && progress) {
                    menuView.adapter.setCheckedItem(itemData);
                } else {
                    updateNeeded = false;
                }
                if (menuView.adapter != null) {
                    menuView.adapter.updateSuspended = false;
                }
                if (updateNeeded){
                    menuView.updateMenuView(false);
                }

                break;
            case 6: {
                ClearableInput ci = (ClearableInput) target;
                // Clearing sets empty text on the input rather than removing the view.
                ci.input.setText("");
                break;

            }
            case 8: {
                TutorialActivity activity = (TutorialActivity) target;
                activity.finish();

                break;

            }
            case 9: {
                PagerPreviewActivity activity = (PagerPreviewActivity) target;
                // One listener serves every button on the pager preview. The clicked view's id
                // picks the action, and an unlisted id does nothing.
                switch (v.getId()){

                    case R.id.imgdel: {

                        // An empty media list means there is nothing on screen to delete, so the
                        // screen closes instead.
                        if(activity.mediaItems.size() > 0){

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Confirm Delete....");
                            builder.setMessage("Are you sure, You Want To Delete This Status?");

                            // Set up the binding for the positive button.
                            DialogInterface.OnClickListener listener = new ConfirmClickListener(this, 0);
                            builder.setPositiveButton("Yes", listener);

                            // Set up the binding for the negative button.
                            DialogInterface.OnClickListener listener1 = new ConfirmClickListener(this, 1);
                            builder.setNegativeButton("No", listener1);


                            builder.create().show();
                        }
                        else{
                            activity.finish();
                        }

                        break;

                    }
                    case R.id.imgback: {

                        activity.onBackPressed();

                        break;

                    }
                    case R.id.imgmove: {

                        // The move is not done here. showThenRun receives the activity and a
                        // TaggedDispatcher with tag 24 that wraps this listener.
                        com.bumptech.glide.InterstitialGate.showThenRun(activity, new TaggedDispatcher(24, this));

                        break;

                    }
                    case R.id.imgshare: {
                        // Each lookup uses viewPager.getCurrentItem() as the index into
                        // mediaItems, so the shared item is the page on screen.
                        if(activity.mediaItems.size() > 0){

                            if(activity.useContentUri){
                                // With useContentUri on API 30 (R) and above, the stored path is
                                // parsed directly as a URI string. In every other case it is
                                // treated as a file path and passed to FileProvider.getUriForFile with the
                                // authority packageName + ".provider".
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){

                                    // The extension is the text after the last dot in the path;
                                    // with no dot, lastIndexOf gives -1 and the whole path is
                                    // looked up. Example: a path ending in status.jpg gives jpg,
                                    // which MimeTypeMap maps to image/jpeg.
                                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path.substring(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path.lastIndexOf(".")+1));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    // The read grant lets the receiving app open the content URI.
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.setType(mime);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path));
                                    activity.startActivity(Intent.createChooser(shareIntent,"Share via"));

                                }
                                else{
                                    // An item that is neither an image nor a video by these checks
                                    // is not shared, and the click does nothing.
                                    if(PagerPreviewActivity.isImageFile(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)){
                                        File file = new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        shareIntent.setType("image/*");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()+".provider", file));
                                        activity.startActivity(Intent.createChooser(shareIntent,"Share via"));
                                    }
                                    else if(PagerPreviewActivity.isVideoFile(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)){
                                        Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path));
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("*/*");
                                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        share.putExtra(Intent.EXTRA_STREAM, contentUri);
                                        activity.startActivity(share);

                                    }
                                }
                            }
                            else{
                                // Without useContentUri the path is treated as a file path on
                                // every API level. FileProvider.getUriForFile throws
                                // IllegalArgumentException for a file outside the provider's
                                // configured paths.
                                if(PagerPreviewActivity.isImageFile(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)){
                                    File file = new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.setType("image/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()+".provider", file));
                                    activity.startActivity(Intent.createChooser(shareIntent,"Share via"));
                                }
                                else if(PagerPreviewActivity.isVideoFile(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)){

                                    Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path));
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("*/*");
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                                    activity.startActivity(share);

                                }
                            }
                        }
                        else{
                            activity.finish();
                        }

                        break;

                    }
                    case R.id.imgwshare:

                        // As with the other buttons, an empty list only closes the screen.
                        if(activity.mediaItems.isEmpty()){
                            activity.finish();
                            break;
                        }
                        // setPackage limits the share to one target app, and the intent is still
                        // wrapped in a chooser.
                        if(PagerPreviewActivity.isImageFile(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)){
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.setPackage("com.whatsapp");
                            // The URI is chosen by the same rule as the plain share: the path is
                            // parsed as a URI string only with useContentUri on API 30 and above;
                            // otherwise it is built with FileProvider.
                            Uri imageUri;
                            if(!activity.useContentUri){
                                 File file = new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
                                 imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()+".provider", file);

                            }
                            else{
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){

                                    imageUri = Uri.parse(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
                                }
                                else{
                                    File file = new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);

                                    imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName()+".provider", file);
                                }
                            }

                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            activity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));

                        }
                        else if(PagerPreviewActivity.isVideoFile(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path)){
                            Uri contentUri;
                             if(!activity.useContentUri){
                                 contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path));

                            }
                            else{

                                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){

                                     contentUri = Uri.parse(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path);
                                }
                                else{
                                     contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".provider", new File(activity.mediaItems.get(activity.viewPager.getCurrentItem()).path));
                                }
                            }
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("*/*");
                            share.setPackage("com.whatsapp");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            share.putExtra(Intent.EXTRA_STREAM, contentUri);
                            // startActivity throws ActivityNotFoundException when no installed app
                            // matches the intent, for example when the package set above is
                            // absent.
                            activity.startActivity(share);

                        }

                        break;

                }

                break;

            }
            case 10: {
                RecStatusActivity activity = (RecStatusActivity) target;
                // Routing through onBackPressed runs whatever back handling the activity defines.
                activity.onBackPressed();

                break;

            }
            case 11: {
                VideoPreviewActivity activity = (VideoPreviewActivity) target;
                // As with the other preview screen, the close goes through onBackPressed and not
                // finish.
                activity.onBackPressed();

                break;

            }
            case 12: {
                PhotosStatusFragment fr = (PhotosStatusFragment) target;
                if (!fr.selectedFiles.isEmpty()) {

                    // With no selection no dialog appears. The Yes label sits on the negative
                    // button and No on the positive; the listener types follow the labels, 1 for
                    // Yes and 0 for No.
                    new AlertDialog.Builder(fr.getContext())
                            .setMessage("Are you sure , You want to delete selected files?")
                            .setCancelable(true)
                            .setNegativeButton("Yes", new PhotosDeleteListener(this, 1))
                            .setPositiveButton("No", new PhotosDeleteListener(this, 0))

                            .create().show();

                }

                break;

            }
            case 13: {
                VideosStatusFragment fr = (VideosStatusFragment) target;
                if (!fr.selectedFiles.isEmpty()) {

                    // Same confirmation as the photo screen, built with the video delete listener.
                    new AlertDialog.Builder(fr.getContext())
                            .setMessage("Are you sure , You want to delete selected files?")
                            .setCancelable(true)
                            .setNegativeButton("Yes", new VideosDeleteListener(this, 1))
                            .setPositiveButton("No", new VideosDeleteListener(this, 0))

                            .create().show();

                }

                break;

            }
            case 14: {
                HostCallback clickListener = (HostCallback) target;
                // clicked is the emoji bound to the host callback; when it is null the click does
                // nothing.
                Emoji clicked = clickListener.clicked;
                if (clicked != null) {
                    EmojiImageView emoji = (EmojiImageView) v;
                    BubbleChatWindow window = clickListener.host;
                    int selectionStart = window.messageInput.getSelectionStart();
                    int selectionEnd = window.messageInput.getSelectionEnd();
                    // A negative selection start means the input has no cursor, so the emoji is
                    // appended at the end.
                    if (selectionStart < 0) {
                        window.messageInput.append(clicked.getUnicode());
                    } else {
                        // Replace the selected text with the emoji
                        Editable text = window.messageInput.getText();
                        // min and max order the bounds because a selection can run backwards.
                        // Example: start 5 and end 2 replace characters 2 to 5.
                        int start = Math.min(selectionStart, selectionEnd);
                        int end = Math.max(selectionStart, selectionEnd);
                        String unicode = clicked.getUnicode();
                        text.replace(start, end, unicode, 0, unicode.length());
                    }
                    RecentEmojiManager recent = window.recentEmojis;
                    // Every insertion is recorded in the recent list, and the clicked image view
                    // is updated with the same emoji.
                    recent.addEmoji(clicked);
                    emoji.updateEmoji(clicked);
                }
                break;

            }

            default:
                // A null target does nothing. Otherwise one delete key press is sent to the
                // message input as if typed on the soft keyboard.
                HostCallback host = (HostCallback) target;
                if (host != null) {
                    int keyCode = KeyEvent.KEYCODE_DEL;
                    // The arguments are down time 0, event time 0, action 0 (ACTION_DOWN), the
                    // delete key code, repeat 0, meta state 0, device id 0, scan code 0 and the
                    // flags. Only a down event is sent, with no matching up event.
                    host.host.messageInput.dispatchKeyEvent(new KeyEvent(0, 0, 0, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
                }

                break;

        }
    }

}
