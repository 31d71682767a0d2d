/*
 * Recording driven by a web page: startRecord gets the file name, format, sample rate, limit, web
 * view and screen; the other calls then control it.
 */
package cn.com.elrotor.mobile.common.router.audiorecord;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * 网页调用的录音
 */
public interface IAudioRecorderService {
    void startRecord(String fileName, String type, int sampleRate, int maxDuration, X5WebView webView, AppCompatActivity activity);

    void pause();

    void resume();

    void stopRecord(boolean save);

    void destroy();
}
