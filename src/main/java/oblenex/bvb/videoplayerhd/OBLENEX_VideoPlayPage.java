/*
 * Plays one video out of a path list received through the "pos" and "all" extras, using MKPlayer.
 * Next and previous start a fresh instance of this activity on the wrapped index and finish the
 * current one, so only one player page stays on the stack. Resume, pause, configuration and
 * destroy events are forwarded to the player when it exists. An interstitial is requested in
 * onCreate, and back press shows it if it has loaded, finishing once it closes.
 */
package oblenex.bvb.videoplayerhd;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.khizar1556.mkvideoplayer.MKPlayer;

import java.io.File;
import java.util.ArrayList;

import oblenex.bvb.galleryvc.MyUtils;

public class OBLENEX_VideoPlayPage extends AppCompatActivity {

    Context cn = this;
    MKPlayer mkPlayer ;
    private boolean portrait;
    /**
     * Starts as laymain's layout height, which can be a MATCH_PARENT or WRAP_CONTENT constant
     * rather than pixels; in landscape, resize replaces it with the shorter screen side.
     */
    private int initHeight ;
    ArrayList<String> allpath = new ArrayList<>();
    int curPos ;
    LinearLayout laymain ;

    InterstitialAd interstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.oblenex_video_play_page);

        // Runs first so interstitialAd is never null when onBackPressed checks it.
        loadInterstitial();

        laymain = findViewById(R.id.laymain);
        initHeight = findViewById(R.id.laymain).getLayoutParams().height;

        init();
        resize(true);

        curPos = getIntent().getIntExtra("pos",0);
        allpath = getIntent().getStringArrayListExtra("all");

        mkPlayer = new MKPlayer(this);

        // curPos must be a valid index into allpath; the "pos" extra defaults to 0.
        String path = allpath.get(curPos);
        File file = new File(path);
        mkPlayer.setTitle(file.getName());
        mkPlayer.play(path);

        // next/previous wrap around the list and restart this page on the new position
        mkPlayer.setPlayerCallbacks(new MKPlayer.playerCallbacks (){

            @Override
            public void onNextClick() {
                // Wraps past the end, e.g. with 5 videos, curPos 4 becomes 5 and then 0.
                curPos = curPos + 1;
                if(curPos >= allpath.size()){
                    curPos = 0;
                }
                startActivity(new Intent(OBLENEX_VideoPlayPage.this,OBLENEX_VideoPlayPage.class).
                putExtra("pos",curPos).putExtra("all",allpath));
                // Finishing here keeps a single player page on the back stack.
                finish();
            }

             @Override
             public void onPreviousClick() {

                 // Wraps before the start, e.g. curPos 0 becomes -1 and then size - 1.
                 curPos = curPos - 1;
                 if (curPos < 0) {
                     curPos = allpath.size() - 1;
                 }
                 startActivity(new Intent(OBLENEX_VideoPlayPage.this,OBLENEX_VideoPlayPage.class).
                 putExtra("pos",curPos).putExtra("all",allpath));
                 finish();
             }
         });

    }
    /**
     * Called from onCreate and after every configuration change, so the back button is found and
     * its listener set again each time.
     */
    private void resize(Boolean isportrait) {
        ImageView btnBack = findViewById(R.id.btnback);
        MyUtils.setLSquare(cn,btnBack,90);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        int width = cn.getResources().getDisplayMetrics().widthPixels;
        int height = cn.getResources().getDisplayMetrics().heightPixels;
        Log.e("AAA","widh = "+width+" Height : "+height);


        // The posted runnable runs on a later pass of this thread's looper, after the current
        // layout work.
        new Handler().post(new Runnable() {
            public void run() {
                if(!isportrait){
                    // Landscape keeps the shorter side, e.g. a 2340 x 1080 screen gives 1080.
                    initHeight = Math.min(height, width);
                }
                // Sets only the height of the back button to 90 px.
                size(btnBack, false, 90,false);

            }
        });
    }


    /**
     * Sets the view's width or height to the given pixels. A null view is skipped.
     */
    private void size(View view, boolean isWidth, int pixels, boolean margin) {
        if (view != null) {
            ViewGroup.LayoutParams para = view.getLayoutParams();
            if (isWidth) {
                para.width = pixels;
            } else {
                para.height = pixels;
            }
            view.setLayoutParams(para);
        }
    }

    private void init() {
        TextView settitle = findViewById(R.id.settitle);
        settitle.setText("Full HD Video Player");

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != mkPlayer) {
            mkPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mkPlayer) {
            mkPlayer.pause();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mkPlayer) {
            mkPlayer.onConfigurationChanged(newConfig);
        }
        // Any orientation other than portrait, including undefined, is passed to resize as
        // landscape.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resize(portrait);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mkPlayer) {
            mkPlayer.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // show the interstitial first if it is ready, and leave once it closes
        if (interstitialAd.isLoaded()){
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            interstitialAd.show();
        }else {
            super.onBackPressed();
            finish();
        }
    }

    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));

        AdRequest adRequest = ConsentSDK.getAdRequest(this);

        interstitialAd.loadAd(adRequest);
    }

}
