/*
 * Robolectric tests that drive the real screens over a temporary media folder. makeMedia writes
 * the files and points media.dir at them. startMediaStore must come after it, because the
 * MediaProvider it registers scans only once, when created; it also grants both storage
 * permissions. The wait helpers idle the main looper until the background loads post back, and
 * openMovies chains launcher, folder tap and video list as a user would.
 */
package oblenex.bvb.videoplayerhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import oblenex.bvb.galleryvc.ActivityFol.NexonGallery;
import oblenex.bvb.galleryvc.AdFol.Ad_Videplist;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File movies, clips;

    /**
     * Writes size zero bytes and sets the modified time; the provider stores that time divided by
     * 1000 as date_added, so the two movies differ by 500,000,000 seconds.
     */
    File file(File dir, String name, int size, long time) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
        return file;
    }

    @Before
    public void makeMedia() throws Exception {
        // Movies gets two 1536-byte videos, Clips one 100-byte video and Pictures only an image,
        // so exactly two video folders exist.
        movies = folder.newFolder("Movies");
        clips = folder.newFolder("Clips");
        file(movies, "old.mp4", 1536, 1_000_000_000_000L);
        file(movies, "new.mp4", 1536, 1_500_000_000_000L);
        file(clips, "c.mp4", 100, 1_000_000_000_000L);
        file(folder.newFolder("Pictures"), "p.jpg", 100, 1_000_000_000_000L);
        // Read when the MediaProvider is created, so each test's provider scans that test's own
        // temporary root.
        System.setProperty("media.dir", folder.getRoot().getPath());
    }

    /** The host's part: the media store scans now, and the user grants what the app asks for. */
    static void startMediaStore() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void waitUntil(BooleanSupplier loaded) throws InterruptedException {
        // Up to 500 polls 10 ms apart, about 5 seconds; it never fails by itself, so a load that
        // never ends shows up in the asserts that follow.
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs whatever the background load posted to the main thread, such as the
            // callback that hides the progress layout.
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForLoad(Activity activity) throws InterruptedException {
        // The launcher hides layprogress when its folders arrive; the same check is used on the
        // video list.
        waitUntil(() -> activity.findViewById(R.id.layprogress).getVisibility() != View.VISIBLE);
    }

    static View row(Activity activity, int position) {
        // Idling first lets pending layout bind the holders; a position with no bound holder gives
        // null, which the delete case uses to show a row is gone.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static OBLENEX_VideoFolder launch() throws Exception {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails if the manifest's launcher entry is not OBLENEX_VideoFolder; setup then runs
        // create, start and resume.
        assertEquals(OBLENEX_VideoFolder.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(OBLENEX_VideoFolder.class, start).setup().get();
    }

    View folderRow(OBLENEX_VideoFolder home, String name) {
        // Matches by shown name rather than position; null when no row has it, as for Pictures.
        for (int i = 0; i < home.allbucket.size(); i++) {
            if (text(row(home, i), R.id.setname).equals(name)) {
                return row(home, i);
            }
        }
        return null;
    }

    OBLENEX_VideoList openMovies() throws Exception {
        startMediaStore();
        OBLENEX_VideoFolder home = launch();
        waitForLoad(home);
        folderRow(home, "Movies").performClick();
        // Robolectric only records the started intent, so the test builds OBLENEX_VideoList from
        // it itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        OBLENEX_VideoList list = Robolectric.buildActivity(OBLENEX_VideoList.class, intent).setup().get();
        waitForLoad(list);
        return list;
    }

    @Test
    public void launcherAsksForStorageThenListsVideoFolders() throws Exception {
        // The provider is registered but no permission is granted, so launch asks instead of
        // loading and allbucket stays empty.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        OBLENEX_VideoFolder home = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(0, home.allbucket.size());

        startMediaStore();
        // 0 is PERMISSION_GRANTED, so both answers grant and loadFolders runs.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        waitForLoad(home);

        assertEquals(2, home.allbucket.size());
        assertNull(folderRow(home, "Pictures"));
        assertEquals("2", text(folderRow(home, "Movies"), R.id.setcount));
        // 1536 bytes is 1.5 × 1024, so "1.5 KiB"; the folder holds 3072 bytes in all, so the row
        // shows one file's size.
        assertEquals("1.5 KiB", text(folderRow(home, "Movies"), R.id.setsize));
        assertEquals("100 B", text(folderRow(home, "Clips"), R.id.setsize));

        folderRow(home, "Clips").performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OBLENEX_VideoList.class.getName(), intent.getComponent().getClassName());
        // Same formula the provider uses for bucket_id: the hash of the lower-cased folder path,
        // as decimal text.
        assertEquals(String.valueOf(clips.getPath().toLowerCase().hashCode()), intent.getStringExtra("id"));
    }

    @Test
    public void listShowsTheFolderNewestFirstAndOpensThePlayer() throws Exception {
        OBLENEX_VideoList list = openMovies();
        // new.mp4 was modified later, so newest-first order puts it at row 0.
        assertEquals("new.mp4", text(row(list, 0), R.id.setname));
        assertEquals("1.5 KiB", text(row(list, 0), R.id.setsize));
        assertEquals("old.mp4", text(row(list, 1), R.id.setname));

        row(list, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(OBLENEX_VideoPlayPage.class.getName(), intent.getComponent().getClassName());
        // pos is the tapped row and all is the list's whole path list, the extras the player
        // reads.
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(list.allpath, intent.getStringArrayListExtra("all"));
    }

    @Test
    public void shareSendsTheFileThroughAChooser() throws Exception {
        OBLENEX_VideoList list = openMovies();
        row(list, 0).findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("oblenex.bvb.videoplayerhd.provider", stream.getAuthority());
        // endsWith, because FileProvider puts its own root name before the file path in the uri.
        assertTrue(stream.getPath().endsWith(new File(movies, "new.mp4").getPath()));
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() throws Exception {
        OBLENEX_VideoList list = openMovies();
        File newest = new File(movies, "new.mp4");

        row(list, 0).findViewById(R.id.btndelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(newest.exists());
        assertEquals(2, list.allpath.size());

        row(list, 0).findViewById(R.id.btndelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Yes removes the file from disk and its path from allpath, leaving only old.mp4.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newest.exists());
        assertEquals(Arrays.asList(new File(movies, "old.mp4").getPath()), list.allpath);
        assertNull(row(list, 1));
    }

    @Test
    public void filesGoneSinceTheScanAreSkipped() throws Exception {
        startMediaStore();
        // Deleted after the provider's scan, so it still returns rows for them; the app drops
        // those, so Clips vanishes and Movies counts one.
        new File(movies, "old.mp4").delete();
        new File(clips, "c.mp4").delete();
        OBLENEX_VideoFolder home = launch();
        waitForLoad(home);
        assertEquals(1, home.allbucket.size());
        assertEquals("1", text(row(home, 0), R.id.setcount));
    }

    @Test
    public void galleryListsImageFoldersAndTogglesATappedFile() throws Exception {
        // The selection list is static, so it is emptied first to leave only this test's taps.
        NexonGallery.allselectedpath.clear();
        startMediaStore();
        NexonGallery gallery = Robolectric.buildActivity(NexonGallery.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Pictures", text(row(gallery, 0), R.id.setfoldername));
        assertEquals("(1)", text(row(gallery, 0), R.id.setvideosize));

        row(gallery, 0).performClick();
        // The folder tap loads asynchronously; the adapter becoming Ad_Videplist marks the grid as
        // ready, with p.jpg as tile 0.
        waitUntil(() -> list.getAdapter() instanceof Ad_Videplist);
        String path = new File(folder.getRoot(), "Pictures/p.jpg").getPath();
        row(gallery, 0).performClick();
        assertEquals(Arrays.asList(path), NexonGallery.allselectedpath);
        ImageView mark = row(gallery, 0).findViewById(R.id.setcheckuncheck);
        // A selected tile shows select_image and an unselected one no drawable at all.
        assertEquals(R.drawable.select_image, shadowOf(mark.getDrawable()).getCreatedFromResId());

        row(gallery, 0).performClick();
        assertTrue(NexonGallery.allselectedpath.isEmpty());
        assertNull(((ImageView) row(gallery, 0).findViewById(R.id.setcheckuncheck)).getDrawable());
    }

    @Test
    public void sizesAreShownInBinaryUnits() {
        // 1023 stays in bytes, 1572864 is 1.5 × 1048576, and the sign is kept, so -2048 gives
        // "-2.0 KiB".
        long[] bytes = {1023, 1536, 1572864, -2048};
        String[] shown = {"1023 B", "1.5 KiB", "1.5 MiB", "-2.0 KiB"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(shown[i], OBLENEX_Ad_VideoFolder.humanReadableByteCountBin(bytes[i]));
            assertEquals(shown[i], OBLENEX_Ad_VideoList.humanReadableByteCountBin(bytes[i]));
        }
    }
}
