// Stand-in for the device's media store (the MediaStore content provider, authority "media"),
// which Robolectric lacks. It scans the folder named by the system property media.dir, else the
// external storage folder, once when it is created, into an in-memory database with one table for
// images and one for video. It does not scan again, so a file deleted later stays as a stale row,
// as on a device.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaProvider extends ContentProvider {

    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (_data TEXT, bucket_id INTEGER, bucket_display_name TEXT, _size INTEGER, date_added INTEGER)");
        }
        String dir = System.getProperty("media.dir");
        scan(dir == null ? Environment.getExternalStorageDirectory() : new File(dir));
        return true;
    }

    void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            String table = name.matches(".*\\.(jpe?g|png|gif|bmp|webp)") ? "images"
                    : name.matches(".*\\.(mp4|3gp|mkv|webm|avi|mov)") ? "video" : null;
            if (file.isDirectory()) {
                scan(file);
            } else if (table != null) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                // as a device makes it: the hash of the lower-case parent folder path
                values.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
                values.put("bucket_display_name", file.getParentFile().getName());
                values.put("_size", file.length());
                values.put("date_added", file.lastModified() / 1000);
                db.insert(table, null, values);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // content://media/external/images/media or content://media/external/video/media
        return db.query(uri.getPathSegments().get(1), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the device's media store gives MIME types for its uris.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Adds nothing and returns null, unlike the device's store, which inserts a row and
        // returns its uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes no row and returns 0, unlike the device's store; scanned rows stay after any
        // delete.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
