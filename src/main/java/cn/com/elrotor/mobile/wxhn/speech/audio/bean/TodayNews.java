package cn.com.elrotor.mobile.wxhn.speech.audio.bean;

/**
 * One item of the audio bar's list: read out as its title and content, shown with its picture.
 */
public class TodayNews {
    private final String title;
    private final String content;
    private final String pic;

    public TodayNews(String title, String content, String pic) {
        this.title = title;
        this.content = content;
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
