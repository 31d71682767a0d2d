/*
 * RxBus event telling subscribers whether speech playback is now running.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 语音播报开始或停止
 */
public class AudioPlayEvent {
    public boolean playing;

    public AudioPlayEvent(boolean playing) {
        this.playing = playing;
    }
}
