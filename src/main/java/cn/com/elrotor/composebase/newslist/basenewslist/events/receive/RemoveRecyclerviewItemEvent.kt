package cn.com.elrotor.composebase.newslist.basenewslist.events.receive

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

/** Asks the news lists to drop this item. */
class RemoveRecyclerviewItemEvent(val viewModel: BaseComposableModel)
