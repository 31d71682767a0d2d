/*
 * Speaks a text through the iFlytek SpeechSynthesizer in chunks of at most bufferSize characters.
 * Callers store the text with playWithParam or addToQueue, which reset offset, then call
 * play(voice) to recreate and configure the synthesizer, then initialize() to speak the first
 * chunk. When a chunk finishes without error, the internal listener's onCompleted calls
 * initialize() again, and this repeats until offset reaches the end of the text. Each pause,
 * resume, stop or start updates state and busy, notifies playListener and posts a TtsPlayEvent on
 * RxBus whose flag is true while playing.
 */
package cn.com.elrotor.mobile.wxhn.speech;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener;
import cn.com.elrotor.mobile.common.rxbusevent.TtsPlayEvent;

import com.google.auto.service.AutoService;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * AutoService generates the META-INF/services entry, so ServiceLoader can find this class as an
 * ISpeechTtsPlayerService.
 */
@AutoService(ISpeechTtsPlayerService.class)
public class TtsPlayer implements ISpeechTtsPlayerService {

    public SpeechSynthesizer synthesizer;
    public String text;
    /**
     * Maximum number of characters passed to one startSpeaking call; set to 2048 in the
     * constructor.
     */
    public final int bufferSize;
    /**
     * Index of the first character not yet handed to the synthesizer; initialize() advances it
     * only when startSpeaking returns 0.
     */
    public int offset = 0;
    public TtsPlayListener playListener;
    /**
     * Holds one of the STATE_ values: playing after initialize or resume, paused after pause, idle
     * after stop or destroy.
     */
    public int state;
    public InitListener initCallback;
    public SynthesizerListener synthesizerCallback;
    public boolean busy;

    /**
     * Shows a toast for any non-zero init code, then passes the code on to initCallback when one
     * is set.
     */
    public InitListener internalInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                Toast.makeText(BaseApplication.INSTANCE, "语音播报初始化失败", Toast.LENGTH_LONG)
                        .show();
            }
            if (initCallback != null) {
                initCallback.onInit(code);
            }
        }
    };
    /**
     * Forwards every synthesizer event to synthesizerCallback when one is set; onCompleted
     * forwards only after the last chunk or on an error.
     */
    public SynthesizerListener internalSynthesizerListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            if (synthesizerCallback != null) {
                synthesizerCallback.onSpeakBegin();
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            if (synthesizerCallback != null) {
                synthesizerCallback.onBufferProgress(percent, beginPos, endPos, info);
            }
        }

        @Override
        public void onSpeakPaused() {
            if (synthesizerCallback != null) {
                synthesizerCallback.onSpeakPaused();
            }
        }

        @Override
        public void onSpeakResumed() {
            if (synthesizerCallback != null) {
                synthesizerCallback.onSpeakResumed();
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            if (synthesizerCallback != null) {
                synthesizerCallback.onSpeakProgress(percent, beginPos, endPos);
            }
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // Continue with the next chunk until the whole text has been spoken; an error ends
            // the text there and goes to the caller
            if (speechError == null && offset < text.length()) {
                // Reentrant: initialize() stops the synthesizer and starts the next chunk from
                // offset, which already points past the chunk that just ended.
                initialize();
            } else {
                if (synthesizerCallback != null) {
                    synthesizerCallback.onCompleted(speechError);
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (synthesizerCallback != null) {
                synthesizerCallback.onEvent(eventType, arg1, arg2, obj);
            }
        }
    };

    /**
     * Runs TtsTools.initVoices, which registers the app id through SpeechUtility and loads the
     * voice list, before the synthesizer is created.
     */
    public TtsPlayer() {
        bufferSize = 2048;
        TtsTools.initVoices();
        synthesizer = SpeechSynthesizer.createSynthesizer(BaseApplication.INSTANCE,
                internalInitListener);
    }

    /**
     * Configures only; nothing is spoken until initialize(). Any speech in progress is stopped,
     * and a new synthesizer then replaces the field.
     */
    @Override
    public void play(String voice) {
        if (synthesizer != null) {
            if (synthesizer.isSpeaking()) {
                stop();
            }
            synthesizer = SpeechSynthesizer.createSynthesizer(BaseApplication.INSTANCE,
                    internalInitListener);
        }
        if (synthesizer != null) {
            synthesizer.setParameter("params", null);
            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("voice_name", voice);
            synthesizer.setParameter("speed", "50");
            synthesizer.setParameter("pitch", "50");
            synthesizer.setParameter("volume", "50");
            synthesizer.setParameter("stream_type", "3");
            synthesizer.setParameter("request_audio_focus", "true");
            synthesizer.setParameter("audio_format", "wav");
            // The synthesized audio is also written as WAV to msc/tts.wav under external storage.
            synthesizer.setParameter("tts_audio_path",
                    Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    @Override
    public void playWithParam(String text, Object synthesizerListener) {
        this.text = text;
        this.synthesizerCallback = (SynthesizerListener) synthesizerListener;
        offset = 0;
    }

    @Override
    public void addToQueue(String text) {
        this.text = text;
        offset = 0;
    }

    @Override
    public void destroy() {
        state = STATE_IDLE;
        markIdle();
        if (synthesizer != null) {
            synthesizer.destroy();
        }
    }

    public final void markBusy() {
        if (!busy) {
            busy = true;
        }
    }

    public final void markIdle() {
        if (busy) {
            busy = false;
        }
    }

    @Override
    public void pause() {
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
        }
        state = STATE_PAUSED;
        if (playListener != null) {
            playListener.onPaused();
        }
        RxBus.getInstance().post(new TtsPlayEvent(false));
    }

    @Override
    public void resume() {
        if (synthesizer != null) {
            synthesizer.resumeSpeaking();
        }
        state = STATE_PLAYING;
        if (playListener != null) {
            playListener.onResumed();
        }
        RxBus.getInstance().post(new TtsPlayEvent(true));
    }

    @Override
    public void stop() {
        markIdle();
        state = STATE_IDLE;
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
        if (playListener != null) {
            playListener.onStopped();
        }
        RxBus.getInstance().post(new TtsPlayEvent(false));
    }

    @Override
    public void initialize() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
        if (synthesizer == null) {
            Toast.makeText(BaseApplication.INSTANCE, "无法播报\n音频合成初始化失败", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Speak at most bufferSize characters, preferring to break after a full stop
        // or comma that lies in the last third of the chunk
        int end;
        if (text.length() - offset > bufferSize) {
            String sub = text.substring(offset, offset + bufferSize);
            int lastEnd = sub.lastIndexOf('。') + 1;
            // With bufferSize 2048 the threshold is 4096/3 = 1365. A full stop at index 1800 of
            // the chunk gives lastEnd 1801 and a break there. With no full stop, lastIndexOf
            // returns -1 and lastEnd becomes 0, so the comma is tried next. With neither mark past
            // 1365, the chunk is cut at 2048.
            if (lastEnd < bufferSize * 2 / 3) {
                lastEnd = sub.lastIndexOf('，') + 1;
                if (lastEnd < bufferSize * 2 / 3) {
                    lastEnd = bufferSize;
                }
            }
            end = offset + lastEnd;
        } else {
            end = text.length();
        }

        // startSpeaking returns 0 on success; on a non-zero code a toast shows it and offset stays
        // put.
        int code = synthesizer.startSpeaking(text.substring(offset, end),
                internalSynthesizerListener);
        if (code != 0) {
            Toast.makeText(BaseApplication.INSTANCE, "语音播报失败,错误码: " + code,
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            offset = end;
        }

        markBusy();
        state = STATE_PLAYING;
        if (playListener != null) {
            playListener.onStarted();
        }
        RxBus.getInstance().post(new TtsPlayEvent(true));
    }

    @Override
    public void setListener(TtsPlayListener listener) {
        playListener = listener;
    }

    @Override
    public int getState() {
        return state;
    }

    public SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public void setInitCallback(InitListener initListener) {
        this.initCallback = initListener;
    }
}
