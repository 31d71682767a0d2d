/*
 * Builds one AnimatorSet that moves three WaveView properties together: horizontal wave shift,
 * water level and wave amplitude. start shows the wave and runs the set; stop ends it and hides
 * the view with GONE. The constructor calls initAnimators once, so the same set is reused across
 * every start and stop.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;

public class WaveHelper {
    public AnimatorSet mAnimatorSet;

    public WaveView mWaveView;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        initAnimators();
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
            mWaveView.setVisibility(View.VISIBLE);
        }
    }

    public void stop() {
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mWaveView.setVisibility(View.GONE);
        }
    }

    public final void initAnimators() {
        ArrayList<Animator> animators = new ArrayList<>();

        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        // One horizontal wave period passes each second, looping forever.
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // vertical animation.
        // water level increases from 0 to center of WaveView
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", 0f, 0.5f);
        // This animator does not repeat. Over 10 s the level rises to half height, slowing as it
        // goes, then stays there; each start replays it from 0.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.0001f, 0.11f);
        // Amplitude swings between near zero and 0.11, rising for 10 s and falling for 10 s,
        // without end.
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(10000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

}
