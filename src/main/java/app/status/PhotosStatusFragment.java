/*
 * Lists one saved-status folder in a grid and lets the user select, select-all and delete entries.
 * onCreateView wires the views, the listeners and the adapter over files. onResume then calls
 * loadSavedFiles, which needs those views to exist already. The adapter reports selection changes
 * through onSelectionChanged, which rebuilds selectedFiles. The delete and select-all listeners
 * act on the same files and selectedFiles lists, so these two lists are state shared with those
 * listeners.
 */
package app.status;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.beldazo.VideoAdapter;
import app.beldazo.VideoSelectionListener;
import app.events.ActionClickListener;
import app.media.MediaItem;
import app.util.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "Photos" tab: the saved photos in Download/StatusBox/Images, as plain file paths. The list is
 * read again each time the tab is opened, so saves made in the other tabs show up. Delete goes
 * through ActionClickListener kind 12, select-all through SelectAllListener kind 2. The "Videos"
 * tab is the same with its own folder and kinds.
 */
public class PhotosStatusFragment extends Fragment implements VideoSelectionListener {
    /** The folder under Download/StatusBox, and this tab's ActionClickListener and SelectAllListener kinds. */
    String folder = "Images";
    /**
     * These fields are package-private and non-final so that a subclass constructor can replace
     * them. The kinds are read only in onCreateView, which runs after construction.
     */
    int deleteKind = 12;
    int selectAllKind = 2;
    public GridView gridView;
    public final ArrayList<MediaItem> files = new ArrayList<>();
    public VideoAdapter adapter;
    public final ArrayList<MediaItem> selectedFiles = new ArrayList<>();
    public LinearLayout selectionBar;
    public CheckBox selectAllBox;
    public LinearLayout emptyView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        gridView = view.findViewById(R.id.gridView);
        emptyView = view.findViewById(R.id.llEmptyView);
        selectionBar = view.findViewById(R.id.ll_status_selection);
        view.findViewById(R.id.llDeleteBtn).setOnClickListener(new ActionClickListener(deleteKind, this));
        // These files are the saved copies already, so the bar has no save button here.
        view.findViewById(R.id.llSaveBtn).setVisibility(View.GONE);
        selectAllBox = view.findViewById(R.id.cb_selectall);
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(selectAllKind, this));
        adapter = new VideoAdapter(this, files, this);
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadSavedFiles();
    }

    /**
     * Lists the saved folder into files, sorted by name, and clears the selection. A folder that
     * does not exist yet gives the empty view.
     */
    public final void loadSavedFiles() {
        files.clear();
        // The selection is cleared together with the list, so no item from an earlier load stays
        // selected.
        selectedFiles.clear();
        // listFiles returns null when the folder is missing or unreadable; in that case the null
        // check leaves files empty.
        File[] saved = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox/" + folder).listFiles();
        if (saved != null) {
            // Names compare with String.compareTo. For example, "IMG_10.jpg" sorts before
            // "IMG_9.jpg", and capital letters sort before small ones.
            Arrays.sort(saved, FileNameComparator.INSTANCE);
            for (File file : saved) {
                // Subfolders are skipped; only regular files become grid items.
                if (file.isFile()) {
                    files.add(new MediaItem(file.getAbsolutePath()));
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        gridView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        // A freshly loaded list has no selection, so the bar hides and the box is unticked to
        // match.
        selectionBar.setVisibility(View.GONE);
        selectAllBox.setChecked(false);
    }

    @Override
    public final void onSelectionChanged(List<MediaItem> items) {
        // The selection is rebuilt in full from the items' selected flags on every call; nothing
        // is kept from the previous call.
        selectedFiles.clear();
        for (MediaItem item : items) {
            if (item.selected) {
                selectedFiles.add(item);
            }
        }
        // The box follows the grid: ticked when every file is selected, unticked when none is.
        if (!files.isEmpty() && selectedFiles.size() == files.size()) {
            selectAllBox.setChecked(true);
        }
        // With a partial selection, for example 2 of 3 files, the bar stays shown and the box is
        // left as it was.
        if (!selectedFiles.isEmpty()) {
            selectionBar.setVisibility(View.VISIBLE);
        } else {
            selectAllBox.setChecked(false);
            selectionBar.setVisibility(View.GONE);
        }
    }
}
