// Stand-in for the MKVideoPlayer library, which no registry here serves: it plays through
// android.widget.VideoView, with a title and Previous and Next buttons, added to the page below
// its title bar.
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class MKPlayer {

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    VideoView videoView;
    TextView title;
    playerCallbacks callbacks;

    public MKPlayer(Activity activity) {
        title = new TextView(activity);
        title.setTextColor(0xFFFFFFFF);
        videoView = new VideoView(activity);
        Button previous = new Button(activity);
        previous.setText("Previous");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onPreviousClick();
                }
            }
        });
        Button next = new Button(activity);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onNextClick();
                }
            }
        });
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(previous);
        buttons.addView(next);

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) content.getChildAt(0);
        page.addView(title);
        page.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(buttons);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onResume() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The video fills the space below the title bar in either orientation.
    }
}
