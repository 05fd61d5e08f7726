/*
 * Shows the statuses saved by WhatsApp Business in a grid and lets the user select, save or delete
 * them. When the app is installed, onCreateView queues FragmentRunnable action 0 on a single
 * worker thread. That step picks restoreSafAccess on Android 11 and later, or loadLegacyStatuses
 * before that; each loader fills files and posts the UI update back to the main looper. Without a
 * usable folder grant, a permission dialog leads to the system picker, and onActivityResult keeps
 * the chosen tree URI under whatsapp_business_saf_uri for later launches. selectedFiles,
 * selectionBar and selectAllBox are shared with the selection and delete listeners.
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

public class WhatsAppBusinessFragment extends Fragment implements ImageSelectionListener, DeleteListener {
    public SharedPreferences prefs;
    public GridView gridView;
   /**
    * Replaced by a new list on each load, so anything holding the old list no longer sees the
    * current items.
    */
   public ArrayList<MediaItem> files;
   public StatusAdapter adapter;
  public AlertDialog dialog;

  public Context context;
    /**
     * Final: onSelectionChanged and the delete listener clear and refill this same list in place.
     */
    public final ArrayList<MediaItem> selectedFiles = new ArrayList<>();
    public CheckBox selectAllBox;
    public LinearLayout emptyView;
    public LinearLayout selectionBar;
    // The worker that onCreateView starts for the loader.
    public ExecutorService executor;


    public WhatsAppBusinessFragment() {
        super();

        files = new ArrayList<>();



    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container,false);

        gridView = view.findViewById(R.id.gridView);






      emptyView = view.findViewById(R.id.llEmptyView);
        context = getContext();



        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        try {
            // getPackageInfo throws NameNotFoundException when WhatsApp Business is not installed;
            // then no load is queued and the grid is shown without an adapter.
            context.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
            // The empty view stays up until the loader posts its result and FragmentRunnable swaps
            // in the grid.
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            this.executor = executor;
            // The load runs off the main thread because it lists a folder or a document tree,
            // which is disk and provider I/O.
            executor.execute(new FragmentRunnable(this, 0));

        } catch (PackageManager.NameNotFoundException e) {

            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

        }

        selectionBar = view.findViewById(R.id.ll_status_selection);
        LinearLayout btn_delete = view.findViewById(R.id.llDeleteBtn);
        LinearLayout btn_save = view.findViewById(R.id.llSaveBtn);
        // One listener class serves both buttons, told apart only by the action number.
        btn_delete.setOnClickListener(new BusinessSelectionListener(this, 0));
        btn_save.setOnClickListener(new BusinessSelectionListener(this, 1));


        selectAllBox = view.findViewById(R.id.cb_selectall);
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener( 1 ,this));






        return view;



    }

    /** The loader's worker made in onCreateView ends with the view; a queued load still runs. */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (executor != null) executor.shutdown();
    }

   public final void restoreSafAccess() {
        String saf_uri = prefs.getString("whatsapp_business_saf_uri", "");

        if (!saf_uri.equals("")) {
            // The saved URI is used only while the system still lists a persisted grant for
            // exactly that URI string with both read and write access. Such a grant can be
            // released outside this code, so the stored preference alone is not enough.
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

        // Reached when no URI is saved or its grant is gone. The dialog is built through
        // FragmentRunnable action 1 on the main looper, because this method runs on the worker
        // thread during the initial load.
        new Handler(Looper.getMainLooper()).post(new FragmentRunnable(this, 1));

    }


    public final void loadLegacyStatuses() {
        String PATH_TO_WHATSAPP_STATUSES;
        File statusFolder;
        // The newer Android/media location is preferred when it is a directory. Otherwise the
        // older folder at the root of external storage is used, and if that is missing too the
        // list stays empty.
        if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses").isDirectory()) {
            PATH_TO_WHATSAPP_STATUSES = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses";
            statusFolder = new File(PATH_TO_WHATSAPP_STATUSES);
        } else  {
            PATH_TO_WHATSAPP_STATUSES = Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses";
            statusFolder = new File(PATH_TO_WHATSAPP_STATUSES);
        }
        files = new ArrayList<>();
        if (statusFolder.isDirectory()) {

            File[] legacyFiles = statusFolder.listFiles();
            if (legacyFiles != null) {
                // File.listFiles gives entries in no fixed order, so they are sorted with
                // FileNameComparator before display.
                Arrays.sort(legacyFiles, FileNameComparator.INSTANCE);

                for (int i = 0; i < legacyFiles.length; i++) {
                    // Any path containing ".nomedia", such as the marker file in the statuses
                    // folder, is left out of the grid.
                    if (!legacyFiles[i].getAbsolutePath().contains(".nomedia")) {
                        files.add(new MediaItem(legacyFiles[i].getAbsolutePath()));
                    }
                }
            }
        }
        // Posted even when nothing was found, so the grid still replaces the empty view, with an
        // empty adapter.
        new Handler(Looper.getMainLooper()).post(new FragmentRunnable(this, 2));

    }


    public final void showPermissionDialog(boolean isRetry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        final View dialogLayout;
        LayoutInflater dialogLayoutInflater = getLayoutInflater();
        // The inflater is created once and kept by the fragment.
        dialogLayout = dialogLayoutInflater.inflate(R.layout.first_launch, null);
       builder.setView(dialogLayout);

        Button btn_open = dialogLayout.findViewById(R.id.btn_open);
        Button btn_cancel = dialogLayout.findViewById(R.id.btn_cancel);

        btn_open.setOnClickListener(new SafAccessClickListener(this, 0));
        btn_cancel.setOnClickListener(new SafAccessClickListener(this, 1));

        // Not cancelable, so back presses and outside taps leave it open; only its buttons or an
        // explicit dismiss close it.
        builder.setCancelable(false);
       dialog = builder.create();
        TextView description_txt = dialogLayout.findViewById(R.id.tv_full_description);
        description_txt.setText(Html.fromHtml(getResources().getString(R.string.business_first_launch_description)));
        // On a retry the HTML description is overwritten by the not-installed message.
        if (isRetry) {
            description_txt.setText(R.string.whatsapp_business_not_installed);
        }
        // DismissCallback gets code 1 here, while WhatsAppStatusFragment passes 0.
        dialog.setOnDismissListener(new DismissCallback(1,this));
        dialog.show();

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
                        // Items keep the document URI string as their path, which
                        // DeleteConfirmListener parses back into a URI on Android 11 and later.
                        files.add(new MediaItem(file.getUri().toString()));
                    }
               }
            }
        // Action 3 falls to FragmentRunnable's default branch, which builds the adapter just as
        // action 2 does.
        new Handler(Looper.getMainLooper()).post(new FragmentRunnable(this, 3));
    }

    @Override
    public final void onSelectionChanged(List<MediaItem> filesNew) {
        // Rebuilt from the given list on every change, keeping only items whose selected flag is
        // set.
        selectedFiles.clear();
        for (MediaItem file : filesNew) {
            if (file.selected) {
                this.selectedFiles.add(file);
            }
        }

        // Equal counts tick select-all. With no files and no selection both counts are 0, so the
        // box is ticked here and then unticked by the else branch below.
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

        // Request and result code 10 trigger a full reload on the main thread. The list is
        // cleared, the loader for this Android version refills it, and the selection bar and
        // select-all box are reset.
        if (requestCode == 10 && resultCode == 10) {
            adapter.notifyDataSetChanged();
            Log.d("MyAdapter", "onActivityResult");

            files.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                restoreSafAccess();
            } else {
                loadLegacyStatuses();
            }
            selectionBar.setVisibility(View.GONE);
            selectAllBox.setChecked(false);

        }

        // 202 is the request code SafAccessClickListener uses for the picker; null data does
        // nothing and leaves the dialog open.
        if (requestCode == 202) {
            if (data != null) {
                // Only a tree whose URI contains ".Statuses" is accepted; any other folder reopens
                // the dialog in its retry form.
                if (data.getData().toString().contains(".Statuses")) {
                    dialog.dismiss();

                    loadStatusesFromTree(data.getData());
                    // Persisting the grant and saving the URI lets restoreSafAccess find and load
                    // this tree on later launches without the picker.
                    context.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    prefs.edit().putString("whatsapp_business_saf_uri", data.getData().toString()).apply();
                } else {
                    showPermissionDialog(true);
                }
            }
        }

    }

}
