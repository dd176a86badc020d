/*
 * Lists the videos of one bucket, whose id comes from the "id" intent extra, in a vertical
 * RecyclerView under an adaptive banner ad. onCreate builds the banner, binds the views, then
 * creates the adapter over the allpath list and starts AsyncGetBucket, whose callback fills that
 * list and hides the progress layout. The adapter's callbacks open the player with the clicked
 * position and the whole list, share a file, or delete one after confirmation. The loader callback
 * and the delete handler both change allpath in place and then call notifyDataSetChanged.
 */
package oblenex.bvb.videoplayerhd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import oblenex.bvb.galleryvc.AsyncFol.AsyncGetBucket;
import oblenex.bvb.galleryvc.MyUtils;
import oblenex.bvb.videoplayerhd.InterfaceFol.OBLENEX_OnMyCommonItem;

public class OBLENEX_VideoList extends AppCompatActivity {

    Context cn = this;
    RecyclerView recyclerView ;
    LinearLayout layprogress;
    OBLENEX_Ad_VideoList ad_videoList ;
    /**
     * Changed in place (clear, addAll, remove), each time followed by notifyDataSetChanged on the
     * adapter built over it.
     */
    ArrayList<String> allpath = new ArrayList<>() ;

    String bucketid ;

    AdView adView ;
    private FrameLayout adContainerView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.oblenex_video_list);

        // Null if the extra is missing; it is passed on to AsyncGetBucket unchanged.
        bucketid = getIntent().getStringExtra("id");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is created in code and added to the container here so loadBanner can give it
        // a size and load it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        // init has to run before the adapter is set and the progress layout is shown, because it
        // assigns recyclerView and layprogress.
        loadBanner();
        init();
        resize();
        click();

        ad_videoList = new OBLENEX_Ad_VideoList(cn, allpath, new OBLENEX_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int position, Object object) {
                // The player reads the list back with getStringArrayListExtra and uses it to step
                // next and previous from this position.
                startActivity(new Intent(cn,OBLENEX_VideoPlayPage.class).putExtra("pos",position).putExtra("all",allpath));
            }

            @Override
            public void OnMyClick2(int action, Object object) {
                String path = (String)object;
                // action 0 shares the file, anything else asks to delete it
                if (action==0) {
                    MyUtils utils = new MyUtils(cn);
                    utils.shareAnyFile(cn,path);
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(cn).create();
                    alertDialog.setTitle("Delete");
                    alertDialog.setMessage("Are You Sure ?");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ArrayList.remove(Object) drops only the first equal entry, so a
                            // duplicated path stays listed once more after the delete.
                            MyUtils.deleteFile(cn,path);
                            allpath.remove(path);
                            ad_videoList.notifyDataSetChanged();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        recyclerView.setAdapter(ad_videoList);

        // Stays visible until the loader callback hides it.
        layprogress.setVisibility(View.VISIBLE);
        new AsyncGetBucket(cn, bucketid, new AsyncGetBucket.OngetAllFile() {
            @Override
            public void getfileFromBucket(ArrayList<String> all) {
                // Clearing before addAll replaces the list rather than appending, so a repeated
                // callback does not duplicate entries.
                allpath.clear();
                allpath.addAll(all);
                ad_videoList.notifyDataSetChanged();
                layprogress.setVisibility(View.GONE);
                Log.e("AAA","");
            }
        }).execute();
    }
    private void init() {

        layprogress = findViewById(R.id.layprogress);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));

        ImageView btnBack = findViewById(R.id.btnback);
        MyUtils.setLSquare(cn,btnBack,90);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView txt_title = findViewById(R.id.settitle);
        txt_title.setText("Video List");
    }
    private void resize() { }
    private void click() { }

    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width to dp for the adaptive banner, e.g. 1080 px at density 3.0 gives
     * 360; the int cast truncates fractions.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
