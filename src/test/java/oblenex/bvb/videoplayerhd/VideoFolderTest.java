package oblenex.bvb.videoplayerhd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFolderTest {

    @Test
    public void sizesAreShownInBinaryUnits() {
        long[] bytes = {1023, 1536, 1572864, -2048};
        String[] shown = {"1023 B", "1.5 KiB", "1.5 MiB", "-2.0 KiB"};
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(shown[i], OBLENEX_Ad_VideoFolder.humanReadableByteCountBin(bytes[i]));
            assertEquals(shown[i], OBLENEX_Ad_VideoList.humanReadableByteCountBin(bytes[i]));
        }
    }
}
