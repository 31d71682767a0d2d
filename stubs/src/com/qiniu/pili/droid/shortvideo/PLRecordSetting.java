// Stand-in for the Qiniu short-video SDK (not served by Maven), written from the app's calls only:
// the recording's limits and where its files go.
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long maxRecordDuration = 10 * 1000;
    private String videoCacheDir;
    private String videoFilepath;
    private boolean recordSpeedVariable;

    public long getMaxRecordDuration() { return maxRecordDuration; }

    public void setMaxRecordDuration(long maxRecordDuration) { this.maxRecordDuration = maxRecordDuration; }

    public String getVideoCacheDir() { return videoCacheDir; }

    public void setVideoCacheDir(String videoCacheDir) { this.videoCacheDir = videoCacheDir; }

    public String getVideoFilepath() { return videoFilepath; }

    public void setVideoFilepath(String videoFilepath) { this.videoFilepath = videoFilepath; }

    public boolean isRecordSpeedVariable() { return recordSpeedVariable; }

    public void setRecordSpeedVariable(boolean recordSpeedVariable) { this.recordSpeedVariable = recordSpeedVariable; }
}
