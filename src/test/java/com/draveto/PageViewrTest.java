/*
 * Exercises the image pager and the video viewer against real files under external storage. The
 * pager test fills the static PathStore.IMAGE_PATHS list with three PNG paths, opens PageViewr at
 * page 1, dismisses the tutorial it launches, steps back a page, copies the shown image and
 * closes, then opens a second pager to see no tutorial is launched again. The video test writes a
 * five-byte file and drives share, save and delete on ViewVideoActivity, ending with a save after
 * the file is gone.
 */
package com.draveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.brivatra.tools.ui.ViewVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import data.PathStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageViewrTest {
    /**
     * Both tests write their fixtures and read the app's copies under this one root.
     */
    final File root = Environment.getExternalStorageDirectory();

    @Test
    public void pagerShowsTutorialOnceThenPagesCopiesAndCloses() throws Exception {
        // The list is static, so it is cleared first; leftover paths would change the page count
        // asserted below.
        PathStore.IMAGE_PATHS.clear();
        for (String name : new String[] {"p1.png", "p2.png", "p3.png"}) {
            File file = new File(root, "Pictures/" + name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 16x16 PNG is written so each path holds a decodable image, not an empty
                // file.
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PathStore.IMAGE_PATHS.add(file.getPath());
        }
        // The "id" extra picks the starting page; the check further down expects page 1.
        PageViewr pager = Robolectric.buildActivity(PageViewr.class, new Intent().putExtra("id", 1)).setup().get();
        assertEquals("one page per image", 3, pager.imageViews.size());
        Intent toTutorial = shadowOf(pager).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), toTutorial.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, toTutorial).setup().get();
        tutorial.findViewById(R.id.Layout_TutorialActivity).performClick();
        // Clicking the tutorial's layout anywhere finishes it.
        assertTrue(tutorial.isFinishing());

        assertEquals(1, pager.viewPager.getCurrentItem());
        pager.leftButton.performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());
        // On page 0 the left button is hidden with INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, pager.leftButton.getVisibility());
        pager.menuButton.performClick();
        // The menu button copies the current page's file, p1.png after the step back, into
        // StatusBox under the same name.
        assertTrue(new File(root, "StatusBox/p1.png").length() > 0);
        pager.findViewById(R.id.btnClose_PageView).performClick();
        assertTrue(pager.isFinishing());

        PageViewr again = Robolectric.buildActivity(PageViewr.class, new Intent().putExtra("id", 0)).setup().get();
        // A second pager starts no activity, so something the first launch recorded keeps the
        // tutorial from showing again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void videoViewerSharesSavesAndDeletes() throws Exception {
        File video = new File(root, "Movies/v.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("video".getBytes());
        }
        ViewVideoActivity viewer = Robolectric.buildActivity(ViewVideoActivity.class,
                new Intent().putExtra("mainPath", video.getPath())).setup().get();
        viewer.shareButton.performClick();
        // Share starts a chooser; the send intent sits inside it as EXTRA_INTENT, and its stream
        // is a content URI, not a file URI.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        viewer.saveButton.performClick();
        // 5 is the byte count of "video", so the saved copy holds the whole content.
        assertEquals(5, new File(root, "StatusBox/WhatsApp Statuses/v.mp4").length());
        viewer.deleteButton.performClick();
        assertFalse(video.exists());
        // Delete removes the source file and finishes the viewer.
        assertTrue(viewer.isFinishing());
        viewer.saveButton.performClick(); // the video is gone, so the copy fails
        assertEquals("Couldn't Save File", ShadowToast.getTextOfLatestToast());
    }
}
