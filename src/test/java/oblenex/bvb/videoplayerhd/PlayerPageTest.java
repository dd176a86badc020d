/*
 * Starts OBLENEX_VideoPlayPage with the pos and all extras the video list sends. It checks the
 * video path and play state across the lifecycle, Next and Previous wrapping round the list, and
 * back closing through the interstitial. open builds the path list, then builds and sets up the
 * page; find and video locate views by text and by type.
 */
package oblenex.bvb.videoplayerhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance per test, so this list starts empty in each; a second open in one
     * test reuses the same three paths.
     */
    ArrayList<String> all = new ArrayList<>();

    ActivityController<OBLENEX_VideoPlayPage> open(int pos) throws Exception {
        if (all.isEmpty()) {
            for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
                // Empty files suffice, since ShadowVideoView records the path and play calls
                // without decoding.
                all.add(folder.newFile(name).getPath());
            }
        }
        // as OBLENEX_VideoList starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OBLENEX_VideoPlayPage.class)
                .putExtra("pos", pos).putExtra("all", all);
        return Robolectric.buildActivity(OBLENEX_VideoPlayPage.class, intent).setup();
    }

    static View find(View page, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given text, ignoring case; get(0) throws when none
        // match, failing the test.
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static ShadowVideoView video(OBLENEX_VideoPlayPage page) {
        ViewGroup laymain = page.findViewById(R.id.laymain);
        // Looks only at direct children of laymain.
        for (int i = 0; i < laymain.getChildCount(); i++) {
            if (laymain.getChildAt(i) instanceof VideoView) {
                return shadowOf((VideoView) laymain.getChildAt(i));
            }
        }
        throw new AssertionError("no VideoView");
    }

    @Test
    public void playsThePathAtPosWithItsName() throws Exception {
        ActivityController<OBLENEX_VideoPlayPage> controller = open(1);
        OBLENEX_VideoPlayPage page = controller.get();

        find(page.getWindow().getDecorView(), "b.mp4");
        assertEquals(all.get(1), video(page).getVideoPath());
        // After setup the video is started; pause and resume toggle it, and destroy stops it.
        assertEquals(ShadowVideoView.START, video(page).getCurrentVideoState());
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video(page).getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video(page).getCurrentVideoState());
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video(page).getCurrentVideoState());
    }

    @Test
    public void nextAndPreviousWrapAround() throws Exception {
        OBLENEX_VideoPlayPage last = open(2).get();
        // From the last item, Next wraps to 0, passes the same list and finishes this page; from
        // the first, Previous wraps to index 2.
        find(last.getWindow().getDecorView(), "Next").performClick();
        Intent next = shadowOf(last).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("pos", -1));
        assertEquals(all, next.getStringArrayListExtra("all"));
        assertTrue(last.isFinishing());

        OBLENEX_VideoPlayPage first = open(0).get();
        find(first.getWindow().getDecorView(), "Previous").performClick();
        assertEquals(2, shadowOf(first).getNextStartedActivity().getIntExtra("pos", -1));
        assertTrue(first.isFinishing());
    }

    @Test
    public void backClosesThroughTheLoadedInterstitial() throws Exception {
        OBLENEX_VideoPlayPage page = open(0).get();
        // This InterstitialAd is loaded as soon as loadAd runs, and show reports it closed at
        // once, so back both shows it and finishes the page.
        assertTrue(page.interstitialAd.isLoaded());
        page.findViewById(R.id.btnback).performClick();
        assertFalse(page.interstitialAd.isLoaded());
        assertTrue(page.isFinishing());
    }
}
