/*
 * One RecyclerView serves two stages. First comes a vertical folder list: an AsyncGetBucket's
 * bucketList callback refills allfolder for it. When a folder is tapped, a second AsyncGetBucket
 * runs with that folder's bucket id; its getfileFromBucket callback refills allfile and swaps in a
 * three-column grid with the file adapter. Both loads answer through callbacks, so the lists stay
 * empty until results arrive. The selection lives in the static allselectedpath, which every
 * instance shares and which outlives the screen, so whoever reads it must also clear it.
 */
package oblenex.bvb.galleryvc.ActivityFol;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oblenex.bvb.galleryvc.AdFol.Ad_FolderList;
import oblenex.bvb.galleryvc.AdFol.Ad_Videplist;
import oblenex.bvb.galleryvc.AsyncFol.AsyncGetBucket;
import oblenex.bvb.galleryvc.InterfaceFol.OnFolderItemselect;
import oblenex.bvb.galleryvc.InterfaceFol.OnMyItemClick;
import oblenex.bvb.galleryvc.ModelFol.BucketMod;
import oblenex.bvb.galleryvc.R;

/**
 * The gallery: lists the folders of the kind in the "REQ" extra (images unless told), and a tapped
 * folder's files as tiles. Tapping a tile selects or unselects its path in allselectedpath, which
 * the caller reads.
 */
public class NexonGallery extends AppCompatActivity {

    // Not 0: AsyncGetBucket's REQ starts at 0, which must mean videos.
    public static final int REQ_IMAGES = 1;
    public static final int REQ_VIDEOS = 2;

    /**
     * Each entry is a file path; the toggle below keeps at most one copy of each.
     */
    public static ArrayList<String> allselectedpath = new ArrayList<>();

    Context cn = this;
    RecyclerView recyclerView;
    Ad_FolderList ad_folderList;
    Ad_Videplist ad_videplist;
    /**
     * Both lists were handed to the adapters at creation, so the callbacks refill them in place
     * rather than assigning new lists.
     */
    ArrayList<BucketMod> allfolder = new ArrayList<>();
    ArrayList<String> allfile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nexon_gallery);

        // With no extra, image folders are listed; a caller wanting videos passes REQ_VIDEOS.
        int REQ = getIntent().getIntExtra("REQ", REQ_IMAGES);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));

        ad_videplist = new Ad_Videplist(cn, allfile, new OnMyItemClick() {
            @Override
            public void OnMyClick(int position, String path) {
                if (allselectedpath.contains(path)) {
                    allselectedpath.remove(path);
                } else {
                    allselectedpath.add(path);
                }
                // Redraws every tile so the tapped one shows its new mark.
                ad_videplist.notifyDataSetChanged();
            }
        });

        ad_folderList = new Ad_FolderList(cn, allfolder, new OnFolderItemselect() {
            @Override
            public void onMyClick(int position, BucketMod bucketMod) {
                new AsyncGetBucket(cn, bucketMod.getBucketId(), new AsyncGetBucket.OngetAllFile() {
                    @Override
                    public void getfileFromBucket(ArrayList<String> allpath) {
                        allfile.clear();
                        allfile.addAll(allpath);
                        // On every folder tap, the grid and the file adapter replace the folder
                        // list in the same view.
                        recyclerView.setLayoutManager(new GridLayoutManager(cn, 3));
                        recyclerView.setAdapter(ad_videplist);
                    }
                }).execute();
            }
        });
        recyclerView.setAdapter(ad_folderList);

        new AsyncGetBucket(cn, REQ, true, new AsyncGetBucket.onGetAllBucket() {
            @Override
            public void bucketList(ArrayList<BucketMod> mBuckets) {
                allfolder.clear();
                allfolder.addAll(mBuckets);
                ad_folderList.notifyDataSetChanged();
            }
        }).execute();
    }
}
