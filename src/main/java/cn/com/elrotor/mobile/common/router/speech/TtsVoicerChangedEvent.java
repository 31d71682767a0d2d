/*
 * Event carrying the newly selected TTS voice as a public field.
 */
package cn.com.elrotor.mobile.common.router.speech;

/**
 * 发音人改变
 */
public class TtsVoicerChangedEvent {
    public String voicer;

    public TtsVoicerChangedEvent(String voicer) {
        this.voicer = voicer;
    }
}
