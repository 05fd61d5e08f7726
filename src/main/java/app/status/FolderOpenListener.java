/*
 * Click handler for two buttons of WhatsAppStatusFragment's folder-access flow. Kind 0 opens the
 * system folder picker at the WhatsApp Statuses folder on primary storage and asks for read,
 * write, prefix and persistable grants. The fragment gets the chosen tree back in its activity
 * result with request code 201. Any other kind closes the host activity and dismisses the
 * fragment's dialog if it is showing.
 */
package app.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

public final class FolderOpenListener implements View.OnClickListener {
    public final int kind;
    public final WhatsAppStatusFragment fragment;

    public FolderOpenListener(WhatsAppStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StorageManager storageManager = (StorageManager)this.fragment.getActivity().getSystemService("storage");
                Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                // StorageVolume.createOpenDocumentTreeIntent exists only from API 29, so on older
                // versions this click does nothing.
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent createOpenDocumentTreeIntent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", uri);
                    createOpenDocumentTreeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    createOpenDocumentTreeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    createOpenDocumentTreeIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    createOpenDocumentTreeIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    this.fragment.startActivityForResult(createOpenDocumentTreeIntent, 201);
                    break;
                }
                break;
            }
            default: {
                // getActivity() returns null once the fragment is detached, hence the check before
                // finish().
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().finish();
                }
                if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
                    this.fragment.dialog.dismiss();
                }
            }
        }
    }
}
