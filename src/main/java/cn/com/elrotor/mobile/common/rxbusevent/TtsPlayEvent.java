/*
 * Payload with a single public playing flag set by the constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * TTS 播放状态：true 为播放中
 */
public class TtsPlayEvent {
    public boolean playing;

    public TtsPlayEvent(boolean playing) {
        this.playing = playing;
    }
}
