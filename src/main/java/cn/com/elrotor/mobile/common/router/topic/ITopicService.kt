package cn.com.elrotor.mobile.common.router.topic

/**
 * 话题
 */
interface ITopicService {
    /**
     * 打开话题页
     */
    fun openTopic(topicId: String)
}
