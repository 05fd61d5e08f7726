/*
 * Select-all checkbox handler shared by four fragments, chosen by kind: 0 WhatsAppStatusFragment,
 * 1 WhatsAppBusinessFragment, 2 PhotosStatusFragment, and any other kind VideosStatusFragment.
 * Each branch runs the same steps on that fragment's files, selectedFiles, selectionBar,
 * selectAllBox and adapter. It rebuilds selectedFiles from scratch and then either selects every
 * item or, when all were already selected and the box was unchecked, deselects them all. The
 * adapter is notified at the end so the grid redraws the selected flags.
 */
package app.status;

import android.view.View;
import android.widget.CompoundButton;

import app.media.MediaItem;
import androidx.fragment.app.Fragment;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Also decides how owner is cast; a fragment of another type throws ClassCastException.
     */
    public final int kind;
    public final Fragment owner;

    public SelectAllListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
        case 0: {
            // isPressed is true only while the user touches the box, so changes made in code, such
            // as the setChecked(false) after a delete or save, do nothing here.
            if (!compoundButton.isPressed()) break;
            WhatsAppStatusFragment whatsAppStatusFragment = (WhatsAppStatusFragment)this.owner;
            // Emptied first so the loops below never add an item twice.
            whatsAppStatusFragment.selectedFiles.clear();
            int n = 0;
            while (true) {
                // Scans for the first unselected item, and finding one jumps to select-all
                // whatever isChecked is. Example: with three items and only the second selected,
                // the scan stops at n = 0 and all three end up selected.
                if (n < whatsAppStatusFragment.files.size()) {
                    MediaItem item = whatsAppStatusFragment.files.get(n);
                    if (item.selected) {
                        ++n;
                        continue;
                    }
                } else if (!isChecked) {
                    // Every item was selected and the box got unchecked: clear the selection
                    for (int i = 0; i < whatsAppStatusFragment.files.size(); ++i) {
                        whatsAppStatusFragment.files.get(i).selected = false;
                    }
                    // Only this branch hides the selection bar; the select-all path leaves its
                    // visibility unchanged. With an empty files list, unchecking lands here, and
                    // checking selects nothing.
                    whatsAppStatusFragment.selectionBar.setVisibility(View.GONE);
                    break;
                }
                // Reached when some item was unselected, or when every item was selected and the
                // box is checked; all items end selected and sit in selectedFiles in files order.
                int i = 0;
                while (i < whatsAppStatusFragment.files.size()) {
                    whatsAppStatusFragment.files.get(i).selected = true;
                    whatsAppStatusFragment.selectedFiles.add(whatsAppStatusFragment.files.get(i));
                    ++i;
                }
                // If the box was unchecked, this fires the listener again while still pressed.
                // That nested run finds every item selected with isChecked true and rebuilds the
                // same full selection.
                whatsAppStatusFragment.selectAllBox.setChecked(true);
                break;
            }
            whatsAppStatusFragment.adapter.notifyDataSetChanged();
            break;
        }
        case 1: {
            if (!compoundButton.isPressed()) break;
            // Same steps as kind 0, on WhatsAppBusinessFragment's fields.
            WhatsAppBusinessFragment whatsAppBusinessFragment = (WhatsAppBusinessFragment)this.owner;
            whatsAppBusinessFragment.selectedFiles.clear();
            int n = 0;
            while (true) {
                if (n < whatsAppBusinessFragment.files.size()) {
                    MediaItem item = whatsAppBusinessFragment.files.get(n);
                    if (item.selected) {
                        ++n;
                        continue;
                    }
                } else if (!isChecked) {
                    for (int i = 0; i < whatsAppBusinessFragment.files.size(); ++i) {
                        whatsAppBusinessFragment.files.get(i).selected = false;
                    }
                    whatsAppBusinessFragment.selectionBar.setVisibility(View.GONE);
                    break;
                }
                int i = 0;
                while (i < whatsAppBusinessFragment.files.size()) {
                    whatsAppBusinessFragment.files.get(i).selected = true;
                    whatsAppBusinessFragment.selectedFiles.add(whatsAppBusinessFragment.files.get(i));
                    ++i;
                }
                whatsAppBusinessFragment.selectAllBox.setChecked(true);
                break;
            }
            whatsAppBusinessFragment.adapter.notifyDataSetChanged();
            break;
        }
        case 2: {
            if (!compoundButton.isPressed()) break;
            // Same steps as kind 0, on PhotosStatusFragment's fields.
            PhotosStatusFragment photosStatusFragment = (PhotosStatusFragment)this.owner;
            photosStatusFragment.selectedFiles.clear();
            int n = 0;
            while (true) {
                if (n < photosStatusFragment.files.size()) {
                    MediaItem item = photosStatusFragment.files.get(n);
                    if (item.selected) {
                        ++n;
                        continue;
                    }
                } else if (!isChecked) {
                    for (int i = 0; i < photosStatusFragment.files.size(); ++i) {
                        photosStatusFragment.files.get(i).selected = false;
                    }
                    photosStatusFragment.selectionBar.setVisibility(View.GONE);
                    break;
                }
                int i = 0;
                while (i < photosStatusFragment.files.size()) {
                    photosStatusFragment.files.get(i).selected = true;
                    photosStatusFragment.selectedFiles.add(photosStatusFragment.files.get(i));
                    ++i;
                }
                photosStatusFragment.selectAllBox.setChecked(true);
                break;
            }
            photosStatusFragment.adapter.notifyDataSetChanged();
            break;
        }
        default: {
            if (!compoundButton.isPressed()) break;
            // Same steps as kind 0, on VideosStatusFragment's fields.
            VideosStatusFragment videosStatusFragment = (VideosStatusFragment)this.owner;
            videosStatusFragment.selectedFiles.clear();
            int n = 0;
            while (true) {
                if (n < videosStatusFragment.files.size()) {
                    MediaItem item = videosStatusFragment.files.get(n);
                    if (item.selected) {
                        ++n;
                        continue;
                    }
                } else if (!isChecked) {
                    for (int i = 0; i < videosStatusFragment.files.size(); ++i) {
                        videosStatusFragment.files.get(i).selected = false;
                    }
                    videosStatusFragment.selectionBar.setVisibility(View.GONE);
                    break;
                }
                int i = 0;
                while (i < videosStatusFragment.files.size()) {
                    videosStatusFragment.files.get(i).selected = true;
                    videosStatusFragment.selectedFiles.add(videosStatusFragment.files.get(i));
                    ++i;
                }
                videosStatusFragment.selectAllBox.setChecked(true);
                break;
            }
            videosStatusFragment.adapter.notifyDataSetChanged();
        }
        }
    }
}
