/*
 * Action with two jobs chosen by kind. Kind 0 copies the statuses selected in a
 * WhatsAppStatusFragment into StatusBox folders under Downloads, and other kinds log an event and
 * open WAWebActivity from a HomeActivity. Kind 0 walks selectedFiles and saves each item through
 * PagerPreviewActivity on API 30 and up or through FileUtils.saveFile below it. It then clears the
 * selection, refreshes the adapter and toasts a summary. The no-argument constructor sets kind 3
 * with a TaggedDispatcher owner, which matchesFilter uses for its pattern lookup.
 */
package app.status;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.brivatra.tools.statussaver.PagerPreviewActivity;
import com.brivatra.tools.ui.HomeActivity;
import com.waweb.WAWebActivity;

import app.action.Action;
import app.filter.PhoneNumberDesc;
import androidx.documentfile.provider.DocumentFile;
import app.media.MediaItem;
import app.signal.TaggedDispatcher;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SaveFilesTask implements Action {
    public final int kind;
    /**
     * Its type depends on kind: a SelectionActionListener for kind 0, a HomeActivity for the other
     * kinds handled by execute, and a TaggedDispatcher from the no-argument constructor.
     */
    public final Object owner;

    public SaveFilesTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public SaveFilesTask() {
        this.kind = 3;
        this.owner = new TaggedDispatcher(100);
    }

    /**
     * Returns true only when the pattern built from file.path matches the whole input; an empty
     * path returns false without building a pattern. lookingAt checks only a prefix, so matches
     * decides: if the pattern matches abc, input abcd passes lookingAt but fails matches and gives
     * false.
     */
    public final boolean matchesFilter(CharSequence input, PhoneNumberDesc file) {
        String globPattern = file.path;
        int globLength = globPattern.length();
        boolean matchedFully = false;
        if (globLength == 0) {
            return false;
        }
        Pattern pattern = ((TaggedDispatcher) this.owner).getPattern(globPattern);
        Matcher match = pattern.matcher(input);
        return match.lookingAt() ? match.matches() : matchedFully;
    }

    @Override
    public final void execute() {
        switch (kind) {
        case 0: {
            SelectionActionListener selectionActionListener = (SelectionActionListener)this.owner;
            // An empty selection skips everything, including the toast and the selection-bar
            // reset.
            if (!selectionActionListener.owner.selectedFiles.isEmpty()) {
                ArrayList<MediaItem> savedItems = new ArrayList<MediaItem>();
                WhatsAppStatusFragment whatsAppStatusFragment = selectionActionListener.owner;
                Iterator<MediaItem> iterator = whatsAppStatusFragment.selectedFiles.iterator();
                // -1: nothing saved yet, 1: all saved so far, 0: at least one failure
                int saveSuccess = -1;
                while (true) {
                    if (!iterator.hasNext()) {
                        selectionActionListener.owner.selectedFiles.clear();
                        for (MediaItem mediaItem : savedItems) {
                            // Only saved items get their selected flag cleared; failed items stay
                            // marked even though selectedFiles is now empty.
                            mediaItem.selected = false;
                        }
                        selectionActionListener.owner.adapter.notifyDataSetChanged();
                        if (saveSuccess == 0) {
                            Toast.makeText(selectionActionListener.owner.getContext(), "Couldn't Saved Some Files", Toast.LENGTH_SHORT).show();
                        } else if (saveSuccess == 1) {
                            Toast.makeText(selectionActionListener.owner.getActivity(), "All Status Are Saved Successfully", Toast.LENGTH_SHORT).show();
                        }
                        selectionActionListener.owner.selectionBar.setVisibility(View.GONE);
                        selectionActionListener.owner.selectAllBox.setChecked(false);
                        break;
                    }
                    MediaItem mediaItem = iterator.next();
                    // On API 30 and up, path is a document URI and the saved name comes from getName().
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            Uri uri = Uri.parse(mediaItem.path);
                            DocumentFile documentFile = DocumentFile.fromTreeUri(selectionActionListener.owner.context, uri);
                            String dir = mediaItem.path;
                            String name = documentFile.getName();
                            Objects.requireNonNull(name);
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            // The extension is whatever follows the path's last dot, so a path
                            // ending in clip.mp4 gives mp4. With no dot the whole path is used,
                            // and getMimeTypeFromExtension may then return null.
                            String extension = dir.substring(dir.lastIndexOf(".") + 1);
                            String type = mimeTypeMap.getMimeTypeFromExtension(extension);
                            // Video extensions are checked first. An item matching neither list,
                            // or one whose name already exists in StatusBox/Videos or
                            // StatusBox/Images, writes nothing but is still added to savedItems.
                            if (!FileUtils.findMatches(dir, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                                if (!new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox/Videos/" + name).exists()) {
                                    PagerPreviewActivity.saveVideo(selectionActionListener.owner.context, uri, type, name);
                                }
                            } else if (!FileUtils.findMatches(dir, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty() && !new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox/Images/" + name).exists()) {
                                // ImageDecoder turns the content URI into the Bitmap that
                                // saveImage receives; a decode failure arrives as IOException in
                                // the catch below.
                                ImageDecoder.Source source = ImageDecoder.createSource(selectionActionListener.owner.context.getContentResolver(), uri);
                                Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                                PagerPreviewActivity.saveImage(selectionActionListener.owner.context, bitmap, type, name);
                            }
                            savedItems.add(mediaItem);
                            if (saveSuccess != 0) {
                                saveSuccess = 1;
                            }
                            continue;
                        }
                        catch (IOException e) {
                            // Any IOException marks the batch as partly failed. The item stays out
                            // of savedItems.
                            e.printStackTrace();
                            saveSuccess = 0;
                            continue;
                        }
                    }
                    // Below API 30, path is a plain file path. A missing file fails, and otherwise
                    // the saveFile result decides success.
                    File file = new File(mediaItem.path);
                    if (file.exists()) {
                        // Gets the activity and the plain path, and a false return marks the batch
                        // as partly failed.
                        boolean saved = FileUtils.saveFile(whatsAppStatusFragment.getActivity(), mediaItem.path);
                        if (saved) {
                            savedItems.add(mediaItem);
                            if (saveSuccess != 0) {
                                saveSuccess = 1;
                            }
                            continue;
                        }
                        saveSuccess = 0;
                        continue;
                    }
                    saveSuccess = 0;
                }
            }
            break;
        }
        default: {
            // Any kind other than 0 requires a HomeActivity owner; it logs a whatsapp_scan event
            // before starting the web activity.
            HomeActivity homeActivity = (HomeActivity)this.owner;
            analytics.EventLogger.logEvent(homeActivity, "whatsapp_scan", "whatsapp scan");
            homeActivity.startActivity(new Intent(homeActivity, WAWebActivity.class));
        }
        }
    }
}
