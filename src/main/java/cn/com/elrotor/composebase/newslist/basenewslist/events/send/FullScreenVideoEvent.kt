package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/** Asks the playing video to open its news in full screen. */
class FullScreenVideoEvent
