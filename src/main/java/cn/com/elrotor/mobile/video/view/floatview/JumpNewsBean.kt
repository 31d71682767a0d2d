package cn.com.elrotor.mobile.video.view.floatview

/** The news that a floating video came from; tapping the float window opens it again. */
class JumpNewsBean(var newsId: String?, var classId: String?)
