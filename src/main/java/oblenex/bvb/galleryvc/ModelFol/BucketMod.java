/*
 * Plain holder of one folder's data, filled through its constructor and read through getters; the
 * gallery and the launcher show it, and the launcher passes getBucketId on as the "id" extra.
 */
package oblenex.bvb.galleryvc.ModelFol;

/**
 * One media folder: its bucket id, name, the path of the file shown as its thumbnail, its file
 * count and that file's size.
 */
public class BucketMod {
    String bucketId;
    String name;
    String path;
    int count;
    /**
     * A long, so byte counts past 2 GiB still fit.
     */
    long size;

    public BucketMod(String bucketId, String name, String path, int count, long size) {
        this.bucketId = bucketId;
        this.name = name;
        this.path = path;
        this.count = count;
        this.size = size;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }
}
