/*
 * Saves an image from a url into the shared Pictures collection. saveImage runs the work on a new
 * thread and posts the result toast back to the main thread. download fetches the bytes with
 * OkHttp, inserts a MediaStore row, writes the body into it, and deletes that row again if a later
 * step throws.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.OutputStream;

import cn.com.elrotor.mobile.base.widget.MyToast;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把网络图片下载保存到相册（Pictures 目录），完成后提示。
 */
public class SDFileHelper {
    private final Context context;

    public SDFileHelper(Context context) {
        // Keeps the application context, so a helper that outlives an Activity does not hold on to
        // that Activity.
        this.context = context.getApplicationContext();
    }

    public void saveImage(String fileName, String url) {
        // Starts a new thread per call, because execute() blocks and Android rejects network calls
        // on the main thread.
        new Thread(() -> {
            boolean saved = download(fileName, url);
            // Toasts must be shown from the main looper, so the result is posted back from the
            // worker thread.
            new Handler(Looper.getMainLooper()).post(() ->
                    MyToast.show(context, saved ? "图片已保存到相册" : "图片保存失败"));
        }).start();
    }

    private boolean download(String fileName, String url) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        // Creates a new OkHttpClient per call; try-with-resources closes the response and its body
        // on every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body returns false before any MediaStore row exists.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH is a MediaStore column from Android 10 (API 29) on; the MIME type is
            // always image/jpeg, whatever the server sent.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // The whole body is read into memory before it is written out.
                out.write(response.body().bytes());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A row inserted before the failure is deleted, so no empty entry stays in the
            // gallery.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }
}
