/*
 * Callback receiving the chosen TTS voice's display name and voice value.
 */
package cn.com.elrotor.mobile.common.router.speech;

/**
 * TTS 工具的结果回调：选中的发音人名称和发音人。
 */
public interface TtsCommonListener {
    void onResult(String voicerName, String voicer);
}
