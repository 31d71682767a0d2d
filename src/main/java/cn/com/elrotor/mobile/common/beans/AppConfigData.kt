package cn.com.elrotor.mobile.common.beans

/** The app config: the main tabs, the settings of the news header, short video and sharing, and the newest version. */
class AppConfigData {
    var tabs: List<Tab>? = null
    var newsTopBg: NewsTopBg? = null
    var shortVideo: ShortVideo? = null
    var share: Share? = null
    var update: Update? = null

    class Tab {
        var id: String? = null
        var name: String? = null
        /** A web tab's page ("h5": with an action bar, "h5service": without) and its url. */
        var type: String? = null
        var url: String? = null
    }

    /** The news header's background images and the subscribe button's icon (URLs). */
    class NewsTopBg {
        var bgAndroid: String? = null
        var bgAndroidNav: String? = null
        var iconHeadColumn: String? = null
    }

    class ShortVideo {
        /** In seconds. */
        var recordMaxDuration: Int? = null
    }

    class Share {
        var shareDescription: String? = null
        var shareImg: String? = null
    }

    /** The newest version of the app: its code and name, what is new, and where its package is. */
    class Update {
        var versionCode: Int? = null
        var versionName: String? = null
        var description: String? = null
        var url: String? = null
    }
}
