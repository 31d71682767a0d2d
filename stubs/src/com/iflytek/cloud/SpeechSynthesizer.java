// Stand-in for the iFlytek speech SDK (not served by Maven). A speech engine is a device here: this
// one makes no sound, it walks a session's callbacks over the text on the main thread, one step per
// sentence or clause, at about five characters a second.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    static final long MILLIS_PER_CHAR = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private SynthesizerListener listener;
    private String text;
    private int position;
    private boolean speaking;
    private boolean paused;

    private SpeechSynthesizer() {
    }

    /** Null until SpeechUtility.createUtility has run, as with the SDK; init is reported later. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(() -> initListener.onInit(0));
        }
        return synthesizer;
    }

    /** Voice, speed and audio settings matter only to a real engine. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** Starts a session over text (a running one is dropped); 0 when started. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        position = 0;
        speaking = true;
        paused = false;
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, this.text.length(), null);
        }
        handler.post(step);
        return 0;
    }

    private void step() {
        if (!speaking || paused) {
            return;
        }
        if (position >= text.length()) {
            speaking = false;
            if (listener != null) {
                listener.onCompleted(null);
            }
            return;
        }
        int end = position;
        while (end < text.length() && "。，！？；,.!?;".indexOf(text.charAt(end)) < 0) {
            end++;
        }
        end = Math.min(end + 1, text.length());
        if (listener != null) {
            listener.onSpeakProgress(end * 100 / text.length(), position, end);
        }
        long millis = (end - position) * MILLIS_PER_CHAR;
        position = end;
        handler.postDelayed(step, millis);
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(step);
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            handler.post(step);
        }
    }

    /** Ends the session without a completion callback. */
    public void stopSpeaking() {
        handler.removeCallbacks(step);
        speaking = false;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        listener = null;
        return true;
    }
}
