/*
 * Static helpers size a view as a square scaled to the screen and delete a path from disk.
 * shareAnyFile, the one instance method, hands a file to a chooser and works on the Context passed
 * to it, not the one the constructor stores.
 */
package oblenex.bvb.galleryvc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class MyUtils {

    Context cn;

    public MyUtils(Context cn) {
        this.cn = cn;
    }

    /**
     * Makes the view a square of size pixels as drawn for a 1080 px wide screen, scaled to this
     * screen's width.
     */
    public static void setLSquare(Context cn, View view, int size) {
        int width = cn.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplies before dividing so integer math keeps precision: size 300 on a 720 px wide
        // screen gives 300 * 720 / 1080 = 200 px.
        params.width = size * width / 1080;
        params.height = params.width;
        view.setLayoutParams(params);
    }

    /**
     * Offers the file to other apps through a chooser, as a content uri of this app's FileProvider.
     */
    public void shareAnyFile(Context cn, String path) {
        File file = new File(path);
        String name = file.getName();
        // Takes the text after the last dot, lower-cased, so "Clip.MP4" looks up "mp4"; with no
        // dot, lastIndexOf gives -1 and the whole name is looked up.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(cn, cn.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cn.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void deleteFile(Context cn, String path) {
        new File(path).delete();
    }
}
