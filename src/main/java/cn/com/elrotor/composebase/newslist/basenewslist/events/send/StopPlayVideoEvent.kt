package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/** Posted when a news list leaves the screen, so the video playing in it stops. */
class StopPlayVideoEvent
