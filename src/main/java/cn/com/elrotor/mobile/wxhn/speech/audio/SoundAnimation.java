/*
 * Drives the visuals shown during audio playback: an endless slow spin of the play image and a
 * wave overlay run through WaveHelper, which are always switched on and off together. The playing
 * flag guards each change, so repeated start, pause or resume calls do nothing. Pause and resume
 * keep the current rotation angle, while stop ends both animations.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.evnedor.wxhn.activity.R;
import com.gelitenight.waveview.library.WaveView;

public class SoundAnimation {
    public ImageView playImg;
    public WaveView waveView;
    public ObjectAnimator animator;
    public WaveHelper waveHelper;

    public boolean playing;

    public SoundAnimation(View view) {
        playImg = view.findViewById(R.id.sound_play_img);
        waveView = view.findViewById(R.id.sound_wave);
        initAnimator();
        initWave();
    }

    public final void initAnimator() {
        animator = ObjectAnimator.ofFloat(playImg, "rotation", 0f, 360f);
        // One full turn takes 30 seconds, which is 12 degrees a second.
        animator.setDuration(30 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        // The rotation runs 1000 times in total (the first run plus 999 repeats), at 30 s each,
        // which is about 8.3 hours before it stops by itself.
        animator.setRepeatCount(999);
        animator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public final void initWave() {
        waveHelper = new WaveHelper(waveView);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        waveView.setWaveColor(Color.parseColor("#3cffffff"), Color.parseColor("#3cffffff"));
    }

    /**
     * ObjectAnimator.pause and resume exist only from API 19, so both guarded methods carry this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pause() {
        if (playing) {
            animator.pause();
            waveHelper.stop();
            playing = false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resume() {
        if (!playing) {
            animator.resume();
            waveHelper.start();
            playing = true;
        }
    }

    public void start() {
        if (!playing) {
            animator.start();
            playing = true;
            waveHelper.start();
        }
    }

    public void stop() {
        // The isStarted check covers the paused case, where playing is already false but the
        // animator still counts as started.
        if (playing || animator.isStarted()) {
            // end() jumps to 360 degrees, which looks the same as 0, so the image comes to rest
            // upright, also from a pause.
            animator.end();
            waveHelper.stop();
            playing = false;
        }
    }
}
