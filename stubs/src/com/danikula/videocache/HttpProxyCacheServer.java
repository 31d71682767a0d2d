// Stand-in for the videocache library (not served by Maven), written from the app's calls only: it runs no local
// proxy; a video already stored in its cache folder plays from that file, any other from its own url.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, Integer.toHexString(url.hashCode()));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }
}
