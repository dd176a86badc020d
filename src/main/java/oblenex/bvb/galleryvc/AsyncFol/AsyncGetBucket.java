/*
 * Reads media folders or the files of one folder from MediaStore on a background thread, then
 * returns them through one of two callbacks on the main thread. The first constructor, with
 * getbucket true, builds a BucketMod for each folder. The second constructor lists the existing
 * file paths of one bucket, newest first. The static REQ decides whether the image or video table
 * is queried. Only the first constructor sets REQ, and the static helpers and all instances share
 * it, so a file-mode task uses the value stored by the last bucket-mode construction.
 */
package oblenex.bvb.galleryvc.AsyncFol;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import oblenex.bvb.galleryvc.ActivityFol.NexonGallery;
import oblenex.bvb.galleryvc.ModelFol.BucketMod;

public class AsyncGetBucket extends AsyncTask<Void, Void, ArrayList<BucketMod>> {
    Context cn;
    /**
     * The second constructor leaves this false, which selects file mode in doInBackground.
     */
    Boolean getbucket = false;
    String bucketid;
    ArrayList<String> allFile;

    onGetAllBucket onGetAllBucket;
    OngetAllFile ongetAllfile;
    /**
     * The code compares this with NexonGallery.REQ_IMAGES, and any other value means the video
     * table.
     */
    static int REQ;

    public AsyncGetBucket(Context cn, int REQ, Boolean getbucket, onGetAllBucket onGetAllBucket) {
        this.cn = cn;
        this.getbucket = getbucket;
        // This writes the static field, so the change affects every instance and both static
        // helpers.
        this.REQ = REQ;
        this.onGetAllBucket = onGetAllBucket;
    }

    public AsyncGetBucket(Context cn, String bucketid, OngetAllFile ongetAllFile) {
        this.cn = cn;
        this.bucketid = bucketid;
        this.ongetAllfile = ongetAllFile;
    }

    @Override
    protected ArrayList<BucketMod> doInBackground(Void... voids) {
        if (getbucket) {
            return getFileBuckets(cn);
        } else {
            allFile = getFilesByBucket(cn, bucketid);
            // In file mode the result goes through allFile, and the returned list stays null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<BucketMod> buckets) {
        super.onPostExecute(buckets);

        // Each mode sets only its own callback, so this branch must match the constructor used or
        // the call hits a null listener.
        if (getbucket) {
            onGetAllBucket.bucketList(buckets);
        } else {
            ongetAllfile.getfileFromBucket(allFile);
        }
    }


    /**
     * Queries every row of the chosen table with no selection or sort order. For each bucket, the
     * first row whose file exists supplies the name, the data path used as the thumbnail, and the
     * size. That size is the size of that single file, not the folder's total. Example: rows A1
     * (missing on disk), A2 and B1 give two buckets, A from A2 and B from B1. A null cursor gives
     * an empty list.
     */
    public static ArrayList<BucketMod> getFileBuckets(Context context) {

        Uri link = null;
        String[] PROJECTION_BUCKET = null;
        ArrayList<BucketMod> mBuckets = new ArrayList<BucketMod>();
        ArrayList<String> mBucketIds = new ArrayList<String>();

        if (NexonGallery.REQ_IMAGES == REQ) {
            link = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            PROJECTION_BUCKET = new String[]{
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.SIZE

            };
        } else {
            link = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            PROJECTION_BUCKET = new String[]{
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE
            };

        }

        Cursor cursor = context.getContentResolver().query(link, PROJECTION_BUCKET, null, null, null);
        String name = "";
        String data = "";
        String bucketId = "";
        long size = 0;


        if (cursor != null) {
            if (NexonGallery.REQ_IMAGES == REQ) {
                while (cursor.moveToNext()) {

                    name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                    size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
                    File file = new File(data);
                    // mBucketIds holds the folder ids already added, so a folder's later rows
                    // are skipped. Each new folder runs a second query to count its files, and
                    // folders whose files are all missing are left out.
                    if (file.exists() && !mBucketIds.contains(bucketId)) {
                        int buckcount = getFilesByBucket(context, bucketId).size();
                        if (buckcount != 0) {
                            mBuckets.add(new BucketMod(bucketId, name, data, buckcount, size));
                            mBucketIds.add(bucketId);
                        }
                    }
                }
            } else {

                // Mirrors the image loop, using the Video column names.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    File file = new File(data);
                    if (file.exists() && !mBucketIds.contains(bucketId)) {
                        int buckcount = getFilesByBucket(context, bucketId).size();
                        if (buckcount != 0) {
                            mBuckets.add(new BucketMod(bucketId, name, data, buckcount, size));
                            mBucketIds.add(bucketId);
                        }
                    }
                }
            }

            cursor.close();
        }
        return mBuckets;
    }

    /**
     * Returns the paths of one bucket, newest date_added first. It keeps only files that exist on
     * disk and only the first copy of any repeated path. The static REQ picks the image or video
     * table. A null cursor or no matching rows gives an empty list.
     */
    public static ArrayList<String> getFilesByBucket(Context context, String bucketId) {

        String[] PROJECTION_FILES;
        // These plain column names match MediaStore's date_added and bucket_id columns, which
        // exist for both images and videos.
        String SORT_ORDER = "date_added DESC";
        // The ? is bound to bucketId through the selection arguments instead of being joined into
        // the SQL text.
        String SELECTION = "bucket_id =?";
        Uri EXTERNAL_CONTENT_URI;
        String pathColumn = null;

        if (NexonGallery.REQ_IMAGES == REQ) {
            EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            PROJECTION_FILES = new String[]{
                    MediaStore.Images.ImageColumns.DATA
            };
            pathColumn = PROJECTION_FILES[0];
        } else {
            EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            PROJECTION_FILES = new String[]{
                    MediaStore.Video.Media.DATA
            };
            pathColumn = PROJECTION_FILES[0];
        }

        ArrayList<String> filePaths = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(EXTERNAL_CONTENT_URI, PROJECTION_FILES, SELECTION, new String[]{bucketId}, SORT_ORDER);
        String path = "";


        if (cursor != null) {

            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(pathColumn));

                File file = new File(path);
                if (file.exists() && !filePaths.contains(path)) {
                    filePaths.add(path);
                }
            }
            cursor.close();
        }
        return filePaths;
    }


    /**
     * Receives the list from getFileBuckets, which is empty rather than null when nothing is
     * found.
     */
    public interface onGetAllBucket {
        void bucketList(ArrayList<BucketMod> mBuckets);
    }

    /**
     * Receives allFile, which doInBackground fills in file mode.
     */
    public interface OngetAllFile {
        void getfileFromBucket(ArrayList<String> allpath);
    }
}
