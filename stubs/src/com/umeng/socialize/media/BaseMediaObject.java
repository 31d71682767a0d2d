// Stand-in for the Umeng share SDK (not served by Maven), written from the app's calls only: what is shared, with its thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
