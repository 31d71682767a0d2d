// Stand-in for the Qiniu short-video SDK (not served by Maven), written from the app's calls only:
// the recorder. There is no camera here: a section lasts from beginSection to endSection on the
// clock (reported every 100 ms, ended at the maximum length), each ended section is kept as a file
// in the cache directory, and concatSections joins them into the video file.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * beginSection schedules tick every TICK_MS on the main looper, and tick reports the section's and
 * the total length until the maximum is reached, then ends the section and reports completion.
 * endSection keeps each section's length and file; deleteLastSection drops them from the end, and
 * concatSections appends them in order.
 */
public class PLShortVideoRecorder {
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private final List<File> sectionFiles = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private boolean recording;
    private long sectionStart;
    private final Runnable tick = this::tick;

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    public void resume() {
        listener.onReady();
    }

    public void pause() {
        endSection();
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        recording = false;
    }

    public boolean isFlashSupport() {
        // Always false in this stub, unlike the SDK, which reports whether the current camera has
        // a flash.
        return false;
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void switchCamera() {
    }

    public void setRecordSpeed(double speed) {
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    /** Starts a section, unless one is running or the maximum length is recorded. */
    public synchronized boolean beginSection() {
        if (recording || totalDuration() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        recording = true;
        sectionStart = SystemClock.uptimeMillis();
        listener.onRecordStarted();
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    /** Ends the running section and keeps it. */
    public synchronized boolean endSection() {
        if (!recording) {
            return false;
        }
        recording = false;
        handler.removeCallbacks(tick);
        long length = Math.min(SystemClock.uptimeMillis() - sectionStart,
                recordSetting.getMaxRecordDuration() - totalDuration());
        File file = new File(recordSetting.getVideoCacheDir(), "section_" + System.nanoTime() + ".mp4");
        try {
            file.getParentFile().mkdirs();
            // The section file holds only a text line with its length, not encoded video, so the
            // file concatSections joins is not playable.
            Files.write(file.toPath(), ("section " + length + " ms\n").getBytes());
        } catch (IOException e) {
            listener.onError(-1);
            return false;
        }
        sections.add(length);
        sectionFiles.add(file);
        listener.onRecordStopped();
        listener.onSectionIncreased(length, totalDuration(), sections.size());
        return true;
    }

    /** Drops the last kept section. */
    public synchronized boolean deleteLastSection() {
        if (recording || sections.isEmpty()) {
            return false;
        }
        long length = sections.remove(sections.size() - 1);
        sectionFiles.remove(sectionFiles.size() - 1).delete();
        listener.onSectionDecreased(length, totalDuration(), sections.size());
        return true;
    }

    /** Joins the kept sections, in order, into the record setting's video file. */
    public void concatSections(PLVideoSaveListener saveListener) {
        if (sectionFiles.isEmpty()) {
            saveListener.onSaveVideoFailed(-1);
            return;
        }
        File out = new File(recordSetting.getVideoFilepath());
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            for (int i = 0; i < sectionFiles.size(); i++) {
                stream.write(Files.readAllBytes(sectionFiles.get(i).toPath()));
                saveListener.onProgressUpdate((i + 1f) / sectionFiles.size());
            }
        } catch (IOException e) {
            saveListener.onSaveVideoFailed(-1);
            return;
        }
        saveListener.onSaveVideoSuccess(out.getPath());
    }

    private long totalDuration() {
        long total = 0;
        for (long length : sections) {
            total += length;
        }
        return total;
    }

    private void tick() {
        long section = SystemClock.uptimeMillis() - sectionStart;
        if (totalDuration() + section >= recordSetting.getMaxRecordDuration()) {
            listener.onSectionRecording(recordSetting.getMaxRecordDuration() - totalDuration(),
                    recordSetting.getMaxRecordDuration(), sections.size() + 1);
            endSection();
            listener.onRecordCompleted();
            return;
        }
        listener.onSectionRecording(section, totalDuration() + section, sections.size() + 1);
        handler.postDelayed(tick, TICK_MS);
    }
}
