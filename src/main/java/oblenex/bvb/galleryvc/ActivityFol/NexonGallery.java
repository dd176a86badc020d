package oblenex.bvb.galleryvc.ActivityFol;

import java.util.ArrayList;

public class NexonGallery {

    // Not 0: AsyncGetBucket's REQ starts at 0, which must mean videos.
    public static final int REQ_IMAGES = 1;
    public static final int REQ_VIDEOS = 2;

    public static ArrayList<String> allselectedpath = new ArrayList<>();
}
