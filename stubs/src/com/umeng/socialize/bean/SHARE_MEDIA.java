// Stand-in for the Umeng share SDK (not served by Maven), written from the app's calls only: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
