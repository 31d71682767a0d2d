package cn.com.elrotor.mobile.common.router.imagebrowser;

import android.content.Intent;

/** Shows pictures full screen: the intent's extras "imgs" (urls), "point" (the first shown), "title" and "from". */
public interface IImageBrowserService {
    void openImageBrowser(Intent intent);
}
