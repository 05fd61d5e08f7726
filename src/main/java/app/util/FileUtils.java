/*
 * Static helpers for saving a status. saveFile picks the folder with savedFolder, copies through
 * copyFile and copyStream, then asks the media scanner to index the copy. copyFile closes the
 * input it opened, and copyStream closes the output it is given. findMatches is a separate regex
 * helper.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.brivatra.tools.statussaver.PagerPreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File helpers of the status saver. Saved statuses go to Download/StatusBox/Images and
 * Download/StatusBox/Videos, which the Photos and Videos tabs list.
 */
public final class FileUtils {

    /**
     * Every match of regex in input, in order. An empty list means no match, so callers test an
     * ending such as "(\\.mp4)$" with isEmpty().
     */
    public static List<String> findMatches(String input, String regex) {
        List<String> matches = new ArrayList<>();
        // The regex is compiled on every call. find resumes after each match, so "a.mp4.mp4" with
        // "\\.mp4" gives two entries.
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }

    /** Download/StatusBox/Videos for a video path, Download/StatusBox/Images for anything else. */
    public static File savedFolder(String path) {
        return new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox" + File.separator + (PagerPreviewActivity.isVideoFile(path) ? "Videos" : "Images"));
    }

    /**
     * Copies the status file at path into its saved folder under the same name and asks the media
     * scanner to index the copy. Returns false when the copy fails.
     */
    public static boolean saveFile(Context context, String path) {
        File source = new File(path);
        // The copy keeps the source's name, so saving the same status twice overwrites the earlier
        // copy.
        File target = new File(savedFolder(path), source.getName());
        try {
            copyFile(source, target);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only after a successful copy; the null MIME types and null callback leave the
        // scan to finish on its own.
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        return true;
    }

    /** Creates the target's missing folders, then overwrites the target with the source bytes. */
    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // When mkdirs fails, the FileOutputStream below throws FileNotFoundException, so the
            // failure surfaces as an IOException that saveFile turns into false.
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            // The output is opened inside the try, so in is still closed when opening the target
            // throws.
            copyStream(in, new FileOutputStream(target));
        } finally {
            in.close();
        }
    }

    /** Copies in to out and closes out; in stays open for the caller to close. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // -1 marks the end of the stream; a read of 0 bytes simply loops again.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }
}
