package app.status;

import Q0.G_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import com.google.android.gms.internal.ads.ev;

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

/**
 * Shows the status files in a grid and keeps the multi-selection in selectedFiles. The list comes
 * either from a persisted document tree grant or from plain file paths, depending on SDK level.
 */
public class WhatsAppStatusFragment extends j0.q_2 implements ImageSelectionListener, DeleteListener {
    public static final int DEFAULT_CODE = 0;
    public SharedPreferences prefs;
    public GridView gridView;
   public ArrayList<MediaItem> files;
   public StatusAdapter adapter;
  public h.j_2 dialog;

  public Context context;
    public final ArrayList<MediaItem> selectedFiles = new ArrayList<>();
    public LinearLayout selectionBar;
    public CheckBox selectAllBox;

    public LinearLayout emptyView;

    public WhatsAppStatusFragment() {
        super();
        files = new ArrayList<>();



    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.list_fragment, container,false);
        gridView = view.findViewById(R.id.gridView);
        context = l();

        prefs = PreferenceManager.getDefaultSharedPreferences(l());
        emptyView = view.findViewById(R.id.llEmptyView);
      // The empty view stays up and the grid stays hidden until a loader posts its result back.
      emptyView.setVisibility(View.VISIBLE);
      gridView.setVisibility(View.GONE);
      // Loading runs on this worker thread. Each loader ends by posting to a main-looper Handler,
      // because views may only be touched on the main thread.
      ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ReloadRunnable(this, 0));


        selectionBar = view.findViewById(R.id.ll_status_selection);
        LinearLayout btn_delete = view.findViewById(R.id.llDeleteBtn);
        LinearLayout btn_save = view.findViewById(R.id.llSaveBtn);
        btn_delete.setOnClickListener(new SelectionActionListener(this, 0));
        btn_save.setOnClickListener(new SelectionActionListener(this, 1));




        selectAllBox = view.findViewById(R.id.cb_selectall);
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(0 ,this));






        return view;



    }

    /**
     * Reuses the tree saved under "whatsapp_saf_uri" only while a persisted grant for it still
     * exists. Otherwise it posts action 2 to the main thread. It runs on whichever thread calls
     * it.
     */
    public final void restoreSafAccess() {
        String saf_uri = prefs.getString("whatsapp_saf_uri", "");

        if (!saf_uri.equals("")) {
            List<UriPermission> uriPermissions = context.getContentResolver().getPersistedUriPermissions();
            boolean has_access = false;
            for (int i = 0; i < uriPermissions.size(); i++) {
                // The grant must match the stored string exactly and carry both read and write.
                // That is the same pair taken when the folder was picked, so a grant on any other
                // tree does not count.
                if (uriPermissions.get(i).getUri().toString().equals(saf_uri) && uriPermissions.get(i).isWritePermission() && uriPermissions.get(i).isReadPermission()) {
                    has_access = true;
                }
            }
            if (has_access) {
                loadStatusesFromTree(Uri.parse(saf_uri));
                return;
            }
        }

        new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, 2));

    }


    /**
     * Reads the status folder through plain file paths. The path under Android/media is tried
     * first, and the older one directly under the storage root is the fallback. If neither is a
     * directory, the list stays empty.
     */
    public final void loadLegacyStatuses() {
        String PATH_TO_WHATSAPP_STATUSES;
        File statusFolder;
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
            // listFiles returns null when the folder cannot be read, which leaves the list empty.
            if (legacyFiles != null) {
                Arrays.sort(legacyFiles, FileNameComparator.INSTANCE);

                for (int i = 0; i < legacyFiles.length; i++) {
                    // The match is on the whole absolute path, so any entry with ".nomedia"
                    // anywhere in it is left out.
                    if (!legacyFiles[i].getAbsolutePath().contains(".nomedia")) {
                        files.add(new MediaItem(legacyFiles[i].getAbsolutePath()));
                    }
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, 3));

    }


    /**
     * Builds the folder access dialog from the first_launch layout. With isRetry, the HTML
     * description is replaced by the whatsapp_not_installed text.
     */
    public final void showPermissionDialog(boolean isRetry) {
        ev builder = new ev(context, R.style.AlertDialogCustom);
        final View dialogLayout;
        // The inflater is created on first use and kept in l0 for later calls.
        LayoutInflater dialogLayoutInflater = this.l0;
        if (dialogLayoutInflater == null) {
            dialogLayoutInflater = B(null);
            this.l0 = dialogLayoutInflater;
        }
        dialogLayout = dialogLayoutInflater.inflate(R.layout.first_launch, null);
       ((h.f_2) builder.C).p = dialogLayout;

        Button btn_open = dialogLayout.findViewById(R.id.btn_open);
        Button btn_cancel = dialogLayout.findViewById(R.id.btn_cancel);

        btn_open.setOnClickListener(new FolderOpenListener(this,0));
        btn_cancel.setOnClickListener(new FolderOpenListener(this,1));

        ((h.f_2) builder.C).k = false;
       dialog = builder.m();
        TextView description_txt = dialogLayout.findViewById(R.id.tv_full_description);
        description_txt.setText(Html.fromHtml(p().getString(R.string.first_launch_description)));
        if (isRetry) {
            description_txt.setText(R.string.whatsapp_not_installed);
        }
        // A dialog already on screen is not shown again. The dismiss listener is attached only
        // when the dialog is shown here.
        if(dialog != null && !dialog.isShowing()) {

            dialog.show();
            dialog.setOnDismissListener(new DismissCallback(DEFAULT_CODE,this));
        }

    }

    /**
     * Lists the children of the picked tree root. Each stored path is the child's document URI
     * string, not a file path. Any failed check leaves the list empty.
     */
    public final void loadStatusesFromTree(Uri treeUri) {
        files = new ArrayList<>();
        // This local context shadows the field of the same name.
        Context context = O();
            b0.a_2 directory = new b0.a_2(context.getApplicationContext(),
                    DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)), 1);
            m.f_2[] filesFromTree = null;
            // only list the tree when it exists, is a readable directory and can still be reached
            if (directory.w()
                    && "vnd.android.document/directory".equals(G_2.N(directory.c, directory.d, "mime_type"))
                    && directory.c.checkCallingOrSelfUriPermission(directory.d, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
                    && !TextUtils.isEmpty(G_2.N(directory.c, directory.d, "mime_type"))
                    && G_2.f(directory.c, directory.d)) {
                filesFromTree = directory.x();
            }
            if (filesFromTree != null) {
               for (m.f_2 file: filesFromTree) {
                    // requireNonNull throws NullPointerException if a child reports no name.
                    if (file != null && ! Objects.requireNonNull(file.j()).contains(".nomedia")) {
                        files.add(new MediaItem(((b0.a_2) file).d.toString()));
                    }
               }
            }
        new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, 1));
    }

    @Override
    public final void onSelectionChanged(List<MediaItem> selectedFiles) {
        this.selectedFiles.clear();
        for (MediaItem file : selectedFiles) {
            if (file.selected) {
                this.selectedFiles.add(file);
            }
        }

        // With no files and nothing selected, the sizes are equal (0 == 0), so the box is ticked
        // here and unticked below. A partial selection leaves the box as it was. Each setChecked
        // that changes the state fires the box's listener.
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
    public final void t(int requestCode, int resultCode, Intent data) {
        super.t(requestCode, resultCode, data);

        // Request and result code must both be 10. The reload uses the same SDK split as at
        // startup, but it runs on the calling thread.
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

        // Only a tree whose URI contains ".Statuses" is accepted. Any other choice reopens the
        // dialog in retry mode.
        if (requestCode == 201) {
            if (data != null) {
                if (data.getData().toString().contains(".Statuses")) {
                    dialog.dismiss();

                    loadStatusesFromTree(data.getData());
                    // The persisted grant and the stored string must be the same URI, since
                    // restoreSafAccess later compares them as exact text.
                    context.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    prefs.edit().putString("whatsapp_saf_uri", data.getData().toString()).apply();
                } else {
                    showPermissionDialog(true);
                }
            }
        }

    }

}
