package cn.com.elrotor.mobile.common.router

import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.IHistoryService
import com.google.auto.service.AutoService
import com.google.gson.reflect.TypeToken

/**
 * Keeps the read history: the news is marked read, and its list item (newsListString) goes to the
 * front of the read-history list, once.
 */
@AutoService(IHistoryService::class)
class HistoryService : IHistoryService {
    override fun takeHistoryAction(newsId: String?, newsListString: String?) {
        SharedPreferencesTools.setNewsReadHistory(newsId)
        if (newsListString.isNullOrEmpty()) return
        val list = GsonUtils.fromJson<MutableList<String>>(SharedPreferencesTools.getReadHistoryList(),
            object : TypeToken<MutableList<String>>() {}.type) ?: mutableListOf()
        list.remove(newsListString)
        list.add(0, newsListString)
        SharedPreferencesTools.setReadHistoryList(GsonUtils.toJson(list))
    }
}
