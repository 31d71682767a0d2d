/*
 * Callback for TTS playback moving through start, pause, resume and stop.
 */
package cn.com.elrotor.mobile.common.router.speech;

/**
 * TTS 播放状态回调。
 */
public interface TtsPlayListener {
    void onStarted();

    void onPaused();

    void onResumed();

    void onStopped();
}
