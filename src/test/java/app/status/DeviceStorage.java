/*
 * Serves files under the external storage folder taken at install through two authorities: the
 * documents authority answers queries, types, opens and deletes by mapping an id "primary:PATH" to
 * root/PATH, and the media store authority records each insert as a file whose index in downloads
 * becomes the row id of the returned URI. install must run at the start of each test, since it
 * fixes root and registers the provider, its documents intent filter and the primary storage
 * volume.
 */
package app.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage for the status saver, on Robolectric's external storage folder: the primary
 * volume; the system's external-storage documents provider (ids "primary:PATH", URIs
 * tree/ID/document/ID[/children]; written as a plain provider, because Robolectric's resolver calls
 * the query form that DocumentsProvider refuses); and the media store's Downloads table, whose
 * inserts land at RELATIVE_PATH/DISPLAY_NAME.
 */
public final class DeviceStorage extends ContentProvider {
    public static final String DOCUMENTS = "com.android.externalstorage.documents";
    /**
     * Projection used when the caller passes none; rows are filled by column name, so a narrower
     * projection just drops the rest and a column not named here stays null.
     */
    static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};
    /**
     * The Downloads row id is the index in this list, and nothing here removes entries, so ids
     * stay valid for the test.
     */
    final List<File> downloads = new ArrayList<>();
    /** Taken once a test: a loader thread left from the last test must not re-point Robolectric's folder. */
    static File root;

    public static void install() {
        // Read first, so every path this class builds later resolves against the same folder.
        root = Environment.getExternalStorageDirectory();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = DOCUMENTS;
        info.name = DeviceStorage.class.getName();
        info.packageName = app.getPackageName();
        // This instance answers the documents authority once the package manager knows it and its
        // documents intent filter; setupContentProvider then builds a second instance for the
        // media store, with its own downloads list.
        Robolectric.buildContentProvider(DeviceStorage.class).create(info);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Robolectric.setupContentProvider(DeviceStorage.class, MediaStore.AUTHORITY);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    /** The tree URI the system picker answers for a folder under external storage. */
    public static Uri tree(String path) {
        return DocumentsContract.buildTreeDocumentUri(DOCUMENTS, "primary:" + path);
    }

    public static File file(String path) {
        return new File(root, path);
    }

    static File of(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        // Everything after the first colon is the path, so "primary:Pictures/a.jpg" becomes
        // root/Pictures/a.jpg; an id with no colon gives indexOf -1 and keeps the whole id.
        return file(id.substring(id.indexOf(':') + 1));
    }

    static String type(File f) {
        String name = f.getName();
        String type = f.isDirectory() ? Document.MIME_TYPE_DIR
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        File f = of(uri);
        String id = DocumentsContract.getDocumentId(uri);
        // A URI ending in "children" lists the folder; any other URI is a one-row lookup of the
        // document itself.
        boolean children = "children".equals(uri.getLastPathSegment());
        // The empty name stands for the document itself, giving one row if the file exists and
        // none if not; for a children query f.list() is null when f is no folder, and the loop
        // then throws NullPointerException.
        for (String name : children ? f.list() : f.exists() ? new String[] {""} : new String[0]) {
            File one = name.isEmpty() ? f : new File(f, name);
            // A child's id appends "/name" to the parent's, e.g. "primary:Pictures" and "a.jpg"
            // give "primary:Pictures/a.jpg", which of maps back to root/Pictures/a.jpg; every row
            // claims delete and write support.
            cursor.newRow().add(COLUMNS[0], name.isEmpty() ? id : id + "/" + name).add(COLUMNS[1], one.getName())
                    .add(COLUMNS[2], type(one)).add(COLUMNS[3], Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE)
                    .add(COLUMNS[4], one.length()).add(COLUMNS[5], one.lastModified());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return type(of(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Document URIs map through their id; any other URI is taken as a Downloads row whose
        // trailing id indexes downloads, so an id insert never returned throws
        // IndexOutOfBoundsException.
        File f = DOCUMENTS.equals(uri.getAuthority()) ? of(uri) : downloads.get((int) ContentUris.parseId(uri));
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only deleteDocument is answered: another method, or a delete File.delete refuses such as
        // on a non-empty folder, throws and reaches the caller as a failed call.
        if (!DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method) || !of(extras.getParcelable(DocumentsContract.EXTRA_URI)).delete()) {
            throw new IllegalStateException(method + " failed");
        }
        return new Bundle();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // RELATIVE_PATH "Download/Saved" with DISPLAY_NAME "a.mp4" gives
        // root/Download/Saved/a.mp4; only the parent folders are made here, the file itself
        // appears when openFile opens it with a creating mode such as "w".
        File f = file(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        f.getParentFile().mkdirs();
        downloads.add(f);
        // The first insert returns the table URI with id 0, the second with id 1, matching their
        // places in downloads.
        return ContentUris.withAppendedId(uri, downloads.size() - 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
