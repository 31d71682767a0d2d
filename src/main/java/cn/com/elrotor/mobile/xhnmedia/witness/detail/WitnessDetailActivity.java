/*
 * Keeps the list and the current index. playAt is the single path to playback: it sets the title,
 * hands a VideoPackage to the shared VideoPlayer and registers a completion listener that calls
 * playAt with the next index. Out-of-range positions are ignored, which ends the chain after the
 * last video. The activity's pause, resume, back press and destroy are passed on to the same
 * player.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.video.SimpleVideoPlayStateListener;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.xhnmedia.R;

import java.util.ArrayList;

/**
 * Plays a list of witness videos (extra videoList) from the one at extra index (a string); each
 * video that ends is followed by the next.
 */
public class WitnessDetailActivity extends AppCompatActivity {
    private ArrayList<Witness> videos;
    private int index;
    private TextView titleText;
    private ViewGroup playerContainer;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_detail);
        titleText = findViewById(R.id.tv_title);
        playerContainer = findViewById(R.id.player_container);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        videos = (ArrayList<Witness>) getIntent().getSerializableExtra("videoList");
        // A missing list becomes empty, and then nothing plays.
        if (videos == null) {
            videos = new ArrayList<>();
        }
        try {
            // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
            // extra, so both cases start at 0.
            index = Integer.parseInt(getIntent().getStringExtra("index"));
        } catch (NumberFormatException e) {
            index = 0;
        }
        playAt(index);
    }

    /**
     * The position now playing, updated by each playAt call that passes the range check.
     */
    public int getIndex() {
        return index;
    }

    private void playAt(int position) {
        // An out-of-range position leaves the index and the player as they were. For example, with
        // 3 videos starting from index "1", videos 1 and 2 play, and then playAt(3) returns.
        if (position < 0 || position >= videos.size()) {
            return;
        }
        index = position;
        Witness witness = videos.get(position);
        titleText.setText(witness.title);
        VideoPackage videoPackage = new VideoPackage();
        videoPackage.title = witness.title;
        // A null url is passed on as an empty string.
        videoPackage.video.url = witness.url == null ? "" : witness.url;
        VideoPlayer player = VideoPlayer.getInstance();
        player.play(this, videoPackage, playerContainer, false);
        // Set again after each play, so the listener, which reads the index field, always moves on
        // from the video that just started.
        player.setPlayStateListener(new SimpleVideoPlayStateListener() {
            @Override
            public void onCompleted() {
                playAt(index + 1);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayer.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayer.getInstance().resume();
    }

    @Override
    public void onBackPressed() {
        if (!VideoPlayer.getInstance().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayer.getInstance().release();
    }
}
