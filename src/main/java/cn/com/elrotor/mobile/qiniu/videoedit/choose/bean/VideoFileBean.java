package cn.com.elrotor.mobile.qiniu.videoedit.choose.bean;

/** A local media file in the chooser's grid, and whether it is checked. */
public class VideoFileBean {
    /** A video; type 1 is a picture, which has no duration. */
    public static final int FILE_TYPE_VIDEO = 0;

    private final String filePath;
    /** In ms. */
    private final long duration;
    private final int fileType;
    private boolean selected;

    public VideoFileBean(String filePath, long duration, int fileType) {
        this.filePath = filePath;
        this.duration = duration;
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
