/*
 * Contract for a text-to-speech player. It offers lifecycle calls (initialize, destroy), playback
 * controls and queuing, a listener hook, and three state codes: IDLE 0, PLAYING 1, PAUSED 2.
 */
package cn.com.elrotor.mobile.common.router.speech;

public interface ISpeechTtsPlayerService {
    //TTS播放状态
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;


    void setListener(TtsPlayListener listener);

    int getState();

    void initialize();

    void resume();

    void stop();

    void pause();

    void play(String voice);

    void addToQueue(String ttsContent);

    void playWithParam(String ttsContent, Object synthesizerListener);

    void destroy();
}
