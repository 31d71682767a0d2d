/*
 * Opens a topic page from the application context as a new task, passing only the topicId extra.
 */
package cn.com.elrotor.mobile.common.router.topic

import androidx.core.os.bundleOf
import cn.com.elrotor.mobile.common.router.Screens
import com.google.auto.service.AutoService

/**
 * Opens a topic's page.
 */
@AutoService(ITopicService::class)
class TopicService : ITopicService {
    override fun openTopic(topicId: String) = Screens.start(null, Screens.TOPIC, bundleOf("topicId" to topicId))
}
