/*
 * Shows WhatsApp statuses in a grid and lets the user select, save or delete them. onCreateView
 * always shows the empty view and queues ReloadRunnable action 0 on a single worker thread. The
 * loaders fill files from a persisted document-tree grant kept under whatsapp_saf_uri, or from the
 * plain statuses folder. Each then posts a ReloadRunnable to the main looper to update the UI.
 * Without a usable grant, restoreSafAccess posts action 2, the dialog's FolderOpenListener buttons
 * take over, and the picker's answer arrives in onActivityResult under request code 201.
 * onSelectionChanged keeps selectedFiles, selectionBar and selectAllBox in step.
 */
package app.status;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import app.media.MediaItem;
import app.beldazo.DeleteListener;
import app.beldazo.ImageSelectionListener;
import app.beldazo.StatusAdapter;
import app.util.FileNameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WhatsAppStatusFragment extends Fragment implements ImageSelectionListener, DeleteListener {
    /**
     * Passed to DismissCallback; WhatsAppBusinessFragment passes 1 instead.
     */
    public static final int DEFAULT_CODE = 0;
    public SharedPreferences prefs;
    public GridView gridView;
   /**
    * Replaced by a new list on each load rather than refilled.
    */
   public ArrayList<MediaItem> files;
   public StatusAdapter adapter;
  public AlertDialog dialog;

  public Context context;
    /**
     * Final: cleared and refilled in place by onSelectionChanged.
     */
    public final ArrayList<MediaItem> selectedFiles = new ArrayList<>();
    public LinearLayout selectionBar;
    public CheckBox selectAllBox;

    public LinearLayout emptyView;
    // The worker that onCreateView starts for the loader.
    public ExecutorService executor;

    public WhatsAppStatusFragment() {
        super();
        files = new ArrayList<>();



    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container,false);
        gridView = view.findViewById(R.id.gridView);
        context = getContext();

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        emptyView = view.findViewById(R.id.llEmptyView);
      // No installed-app check is made here, unlike the business screen; the load is always
      // queued.
      emptyView.setVisibility(View.VISIBLE);
      gridView.setVisibility(View.GONE);
      ExecutorService executor = Executors.newSingleThreadExecutor();
      this.executor = executor;
        // Action 0 starts the load on the worker thread, keeping folder and provider I/O off the
        // main thread.
        executor.execute(new ReloadRunnable(this, 0));


        selectionBar = view.findViewById(R.id.ll_status_selection);
        LinearLayout btn_delete = view.findViewById(R.id.llDeleteBtn);
        LinearLayout btn_save = view.findViewById(R.id.llSaveBtn);
        // Both buttons use SelectionActionListener and differ only by the action number.
        btn_delete.setOnClickListener(new SelectionActionListener(this, 0));
        btn_save.setOnClickListener(new SelectionActionListener(this, 1));




        selectAllBox = view.findViewById(R.id.cb_selectall);
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(0 ,this));






        return view;



    }

    /** The loader's worker made in onCreateView ends with the view; a queued load still runs. */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (executor != null) executor.shutdown();
    }

    public final void restoreSafAccess() {
        String saf_uri = prefs.getString("whatsapp_saf_uri", "");

        if (!saf_uri.equals("")) {
            // The saved URI counts only while a persisted grant with that exact URI string and
            // both read and write access is still listed.
            List<UriPermission> uriPermissions = context.getContentResolver().getPersistedUriPermissions();
            boolean has_access = false;
            for (int i = 0; i < uriPermissions.size(); i++) {
                if (uriPermissions.get(i).getUri().toString().equals(saf_uri) && uriPermissions.get(i).isWritePermission() && uriPermissions.get(i).isReadPermission()) {
                    has_access = true;
                }
            }
            if (has_access) {
                loadStatusesFromTree(Uri.parse(saf_uri));
                return;
            }
        }

        // Action 2 is posted to the main looper when no usable grant exists, since this method
        // runs on the worker thread during the initial load.
        new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, 2));

    }


    public final void loadLegacyStatuses() {
        String PATH_TO_WHATSAPP_STATUSES;
        File statusFolder;
        // Prefers the Android/media location when it is a directory, else the older folder at the
        // root of external storage; if neither exists the list stays empty.
        if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory()) {
            PATH_TO_WHATSAPP_STATUSES = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
            statusFolder = new File(PATH_TO_WHATSAPP_STATUSES);
        } else  {
            PATH_TO_WHATSAPP_STATUSES = Environment.getExternalStorageDirectory() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
            statusFolder = new File(PATH_TO_WHATSAPP_STATUSES);
        }
        files = new ArrayList<>();
        files.clear();
        if (statusFolder.isDirectory()) {

            File[] legacyFiles = statusFolder.listFiles();
            if (legacyFiles != null) {
                // File.listFiles gives no fixed order, so entries are sorted with
                // FileNameComparator.
                Arrays.sort(legacyFiles, FileNameComparator.INSTANCE);

                for (int i = 0; i < legacyFiles.length; i++) {
                    // Any path containing ".nomedia" is dropped.
                    if (!legacyFiles[i].getAbsolutePath().contains(".nomedia")) {
                        files.add(new MediaItem(legacyFiles[i].getAbsolutePath()));
                    }
                }
            }
        }
        // Action 3 follows a folder load and action 1 a tree load; both are posted even when the
        // list is empty.
        new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, 3));

    }


    public final void showPermissionDialog(boolean isRetry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        final View dialogLayout;
        // The inflater is created on first use and kept by the fragment for later calls.
        LayoutInflater dialogLayoutInflater = getLayoutInflater();
        dialogLayout = dialogLayoutInflater.inflate(R.layout.first_launch, null);
       builder.setView(dialogLayout);

        Button btn_open = dialogLayout.findViewById(R.id.btn_open);
        Button btn_cancel = dialogLayout.findViewById(R.id.btn_cancel);

        btn_open.setOnClickListener(new FolderOpenListener(this,0));
        btn_cancel.setOnClickListener(new FolderOpenListener(this,1));

        // Not cancelable: back presses and outside taps do not close it; only the buttons or a
        // dismiss call do.
        builder.setCancelable(false);
       dialog = builder.create();
        TextView description_txt = dialogLayout.findViewById(R.id.tv_full_description);
        description_txt.setText(Html.fromHtml(getResources().getString(R.string.first_launch_description)));
        // On a retry the HTML description is overwritten by the not-installed message.
        if (isRetry) {
            description_txt.setText(R.string.whatsapp_not_installed);
        }
        if(dialog != null && !dialog.isShowing()) {

            dialog.show();
            // The dismiss listener is attached after show and receives DEFAULT_CODE.
            dialog.setOnDismissListener(new DismissCallback(DEFAULT_CODE,this));
        }

    }

    public final void loadStatusesFromTree(Uri treeUri) {
        files = new ArrayList<>();
        Context context = requireContext();
            DocumentFile directory = DocumentFile.fromTreeUri(context.getApplicationContext(), treeUri);
            DocumentFile[] filesFromTree = null;
            // only list the tree when it exists, is a readable directory and can still be reached
            if (directory.exists() && directory.isDirectory() && directory.canRead()) {
                filesFromTree = directory.listFiles();
            }
            if (filesFromTree != null) {
               for (DocumentFile file: filesFromTree) {
                    // A document reporting no name makes requireNonNull throw rather than being
                    // skipped.
                    if (file != null && ! Objects.requireNonNull(file.getName()).contains(".nomedia")) {
                        // The item's path is the document URI string, not a file path.
                        files.add(new MediaItem(file.getUri().toString()));
                    }
               }
            }
        new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, 1));
    }

    @Override
    public final void onSelectionChanged(List<MediaItem> selectedFiles) {
        // Refills the shared selection with the items whose selected flag is set.
        this.selectedFiles.clear();
        for (MediaItem file : selectedFiles) {
            if (file.selected) {
                this.selectedFiles.add(file);
            }
        }

        // Example: 3 files with 3 selected ticks select-all. With 0 files and none selected the
        // box is ticked here and at once unticked below.
        if (this.selectedFiles.size() == files.size()) {
            selectAllBox.setChecked(true);
        }

        if (!this.selectedFiles.isEmpty()) {
            selectionBar.setVisibility(View.VISIBLE);
        } else {
            selectAllBox.setChecked(false);
            selectionBar.setVisibility(View.GONE);
        }



    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 10 on both request and result reloads the list on the main thread. The adapter is
        // notified before the clear, while it still holds the old list, and then the selection bar
        // and select-all box are reset.
        if (requestCode == 10 && resultCode == 10) {

            Log.d("MyAdapter", "onActivityResult");
            adapter.notifyDataSetChanged();
            files.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                restoreSafAccess();
            } else {
                loadLegacyStatuses();
            }
            selectionBar.setVisibility(View.GONE);
            selectAllBox.setChecked(false);
        }

        // 201 is the folder picker's request code on this screen; null data is ignored and the
        // dialog stays open.
        if (requestCode == 201) {
            if (data != null) {
                // Only a tree whose URI contains ".Statuses" is accepted; anything else reopens
                // the dialog in its retry form.
                if (data.getData().toString().contains(".Statuses")) {
                    dialog.dismiss();

                    loadStatusesFromTree(data.getData());
                    // The persisted grant and saved URI let restoreSafAccess load this tree on
                    // later launches without the picker.
                    context.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    prefs.edit().putString("whatsapp_saf_uri", data.getData().toString()).apply();
                } else {
                    showPermissionDialog(true);
                }
            }
        }

    }

}
