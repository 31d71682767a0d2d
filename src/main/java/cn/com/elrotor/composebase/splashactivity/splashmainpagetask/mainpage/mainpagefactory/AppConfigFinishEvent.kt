package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

/** Posted on RxBus when the app config has arrived (from the cache or the backend). */
class AppConfigFinishEvent
