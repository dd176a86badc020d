/*
 * Uses the same helpers as MediaJobsTest, so the app starts down the same path as the tests: the
 * media store is registered, the launcher is built, and row text is read only after waitForLoad.
 * Without -Dmedia.dir the MediaProvider scans the external storage folder instead.
 */
package oblenex.bvb.videoplayerhd;

import static oblenex.bvb.videoplayerhd.MediaJobsTest.row;
import static oblenex.bvb.videoplayerhd.MediaJobsTest.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app over the folder named by -Dmedia.dir: `mvn test -Dtest=StartApp -Dmedia.dir=DIR`.
 * It does the host's part (the media store, the user's grant), prints each folder row as shown and
 * saves the screen to target/start.png. It asserts nothing, so the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Native graphics set up their class references here, on a clean main thread; left to
        // Glide's failed thumbnail decodes they may abort the JVM.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A 1×1 ARGB_8888 bitmap is exactly 4 bytes, so this buffer is just large enough.
        bitmap.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        MediaJobsTest.startMediaStore();
        OBLENEX_VideoFolder home = MediaJobsTest.launch();
        MediaJobsTest.waitForLoad(home);
        for (int i = 0; i < home.allbucket.size(); i++) {
            View row = row(home, i);
            // Over the tests' files this prints, for example, "Movies | 2 videos | 1.5 KiB".
            System.out.println(text(row, R.id.setname) + " | " + text(row, R.id.setcount) + " videos | " + text(row, R.id.setsize));
        }
        View screen = home.getWindow().getDecorView();
        // The decor view has its size after setup's layout pass, so drawing captures the launcher
        // as shown.
        bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory; FileOutputStream
        // throws if target is missing.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
