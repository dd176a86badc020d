/*
 * onCreate finds the views and attaches the folder adapter to allbucket. It loads only when both
 * storage permissions are already held; otherwise it asks for them, and loadFolders runs from
 * onRequestPermissionsResult instead. loadFolders shows the progress layout and asks
 * AsyncGetBucket for video folders. In the callback it refills allbucket in place, notifies the
 * adapter and hides the progress layout again, which is the signal the tests wait on.
 */
package oblenex.bvb.videoplayerhd;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oblenex.bvb.galleryvc.ActivityFol.NexonGallery;
import oblenex.bvb.galleryvc.AsyncFol.AsyncGetBucket;
import oblenex.bvb.galleryvc.ModelFol.BucketMod;
import oblenex.bvb.videoplayerhd.InterfaceFol.OBLENEX_OnMyCommonItem;

/**
 * The launcher: lists every folder that holds videos. Tapping a row opens that folder's video list
 * with its bucket id as the "id" extra.
 */
public class OBLENEX_VideoFolder extends AppCompatActivity {

    Context cn = this;
    RecyclerView recyclerView;
    LinearLayout layprogress;
    OBLENEX_Ad_VideoFolder ad_videoFolder;
    ArrayList<BucketMod> allbucket = new ArrayList<>();

    /**
     * Both are checked by index below, read first and write second.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.oblenex_video_folder);

        // Must run before the adapter is set, because it assigns recyclerView.
        init();

        ad_videoFolder = new OBLENEX_Ad_VideoFolder(cn, allbucket, new OBLENEX_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int position, Object object) {
                BucketMod bucketMod = (BucketMod) object;
                // The bucket id goes as a String extra; in the tests it is the decimal hash of the
                // folder's lower-cased path.
                startActivity(new Intent(cn, OBLENEX_VideoList.class).putExtra("id", bucketMod.getBucketId()));
            }

            @Override
            public void OnMyClick2(int action, Object object) {
            }
        });
        recyclerView.setAdapter(ad_videoFolder);

        if (ContextCompat.checkSelfPermission(cn, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(cn, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            // Request code 1 is not checked when the answer comes back.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs exactly two results, both granted; a denial, or the empty result of a cancelled
        // request, leaves the list empty until the screen is created again.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    private void init() {
        layprogress = findViewById(R.id.layprogress);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));

        TextView txt_title = findViewById(R.id.settitle);
        txt_title.setText("Video Folder");
    }

    private void loadFolders() {
        layprogress.setVisibility(View.VISIBLE);
        new AsyncGetBucket(cn, NexonGallery.REQ_VIDEOS, true, new AsyncGetBucket.onGetAllBucket() {
            @Override
            public void bucketList(ArrayList<BucketMod> mBuckets) {
                // Refilled in place, since the adapter was given this list.
                allbucket.clear();
                allbucket.addAll(mBuckets);
                ad_videoFolder.notifyDataSetChanged();
                layprogress.setVisibility(View.GONE);
            }
        }).execute();
    }
}
