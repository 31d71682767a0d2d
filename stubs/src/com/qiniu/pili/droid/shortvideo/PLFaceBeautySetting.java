// Stand-in for the Qiniu short-video SDK (not served by Maven), written from the app's calls only:
// the beauty filter's levels, each 0..1.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    private float beautyLevel;
    private float whiten;
    private float redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }

    public float getBeautyLevel() { return beautyLevel; }

    public void setBeautyLevel(float beautyLevel) { this.beautyLevel = beautyLevel; }

    public float getWhiten() { return whiten; }

    public void setWhiten(float whiten) { this.whiten = whiten; }

    public float getRedden() { return redden; }

    public void setRedden(float redden) { this.redden = redden; }
}
