package cn.com.elrotor.mobile.common.rxbusevent.reporter

/**
 * Carries the chosen reporter; isAllReporter stays false unless the sender sets it.
 */
class SelectReporterEvent(
    val id: String, //提问记者id
    val name: String, //提问记者name
    val avatar: String, //提问记者头像
    val description: String, //记者简介
    val isFocus: String, //关注状态
    val isAllReporter: Boolean = false //默认false
)
