package cn.com.elrotor.composebase.newslist.composablemanager

import java.util.ServiceLoader

/** The registered item services, by the class name of the view models they draw. */
object NewsListComposableManager {
    private val services: Map<String, INewsListComposableService<Any>> by lazy {
        ServiceLoader.load(INewsListComposableService::class.java, javaClass.classLoader)
            .associate {
                @Suppress("UNCHECKED_CAST")
                it.type to (it as INewsListComposableService<Any>)
            }
    }

    /** The service that draws this item view model, or null when no service draws its class. */
    fun serviceFor(item: Any): INewsListComposableService<Any>? = services[item.javaClass.name]
}
