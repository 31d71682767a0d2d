/*
 * Contract for speech setup: voice lookup, engine initialization and voice-data download, reported
 * through TtsCommonListener.
 */
package cn.com.elrotor.mobile.common.router.speech;

import android.content.Context;

public interface ISpeechTtsToolsService {

    String[] getVoices(Context context);

    void initTts(final Context context, final TtsCommonListener listener);

    void downloadTtsData(Context context, TtsCommonListener listener);

    void init(Context context);
}
