/*
 * Handles the two buttons of the business permission dialog. Action 0 opens the system folder
 * picker aimed at the WhatsApp Business statuses folder. Any other action finishes the host
 * activity and dismisses the dialog. The picker's answer comes back to the fragment's
 * onActivityResult under request code 202, where the chosen tree is checked, persisted and loaded.
 */
package app.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

public final class SafAccessClickListener implements View.OnClickListener {
    public final int action;
    public final WhatsAppBusinessFragment fragment;

    public SafAccessClickListener(WhatsAppBusinessFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StorageManager sm = (StorageManager) this.fragment.getActivity().getSystemService(Context.STORAGE_SERVICE);
                Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents","primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                // createOpenDocumentTreeIntent exists only from Android 10, so on older versions
                // this button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // INITIAL_URI opens the picker at the statuses folder, so the user only has to
                    // confirm that folder.
                    intent.putExtra("android.provider.extra.INITIAL_URI", uri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);


                    this.fragment.startActivityForResult(intent, 202);
                }
                break;
            default:
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().finish();
                }
                if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
                    this.fragment.dialog.dismiss();
                }

                break;
        }
    }
}
