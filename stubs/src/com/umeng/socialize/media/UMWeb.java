// Stand-in for the Umeng share SDK (not served by Maven), written from the app's calls only: a web link card.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
