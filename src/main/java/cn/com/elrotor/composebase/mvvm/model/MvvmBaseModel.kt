package cn.com.elrotor.composebase.mvvm.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.utils.GsonUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Loads one kind of data page by page: [refresh] and [loadNextPage] run [load] on the main thread
 * (in the lifecycle owner's scope when one is given). The subclass turns the answer F into the
 * result T and hands it to the listener through [notifyResultToListener], or calls [loadFail].
 * With isNeedCache and a cachePrefKey, the last answer from the network is kept in preferences and
 * given to onSuccess (isFromCache true) at the start of each refresh.
 */
abstract class MvvmBaseModel<F, T>(
    private val isNeedCache: Boolean = true,
    private val cachePrefKey: String? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val iBaseModelListener: IBaseModelListener<in T>? = null,
) : MvvmNetworkObserver<F> {
    var pageNumber = FIRST_PAGE
        protected set
    private val compositeDisposable = CompositeDisposable()
    private var ownScope: CoroutineScope? = null

    abstract suspend fun load()

    fun isFirstPage() = pageNumber == FIRST_PAGE

    fun refresh() {
        pageNumber = FIRST_PAGE
        readCache()?.let { onSuccess(it, true) }
        launchLoad()
    }

    fun loadNextPage() {
        pageNumber++
        launchLoad()
    }

    private fun launchLoad() {
        val scope = lifecycleOwner?.lifecycleScope ?: ownScope ?: MainScope().also { ownScope = it }
        scope.launch { load() }
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** Stops the requests under way. */
    fun cancel() {
        compositeDisposable.clear()
        ownScope?.cancel()
        ownScope = null
    }

    fun notifyResultToListener(data: F?, result: T, isFromCache: Boolean) {
        iBaseModelListener?.onLoadFinish(this, result, PagingResult(isFirstPage(), isEmpty(result)))
    }

    /** Tells the listener that the load failed; a failed next page is asked for again next time. */
    fun loadFail(message: String?) {
        val pagingResult = PagingResult(isFirstPage(), true)
        if (!isFirstPage()) pageNumber--
        iBaseModelListener?.onLoadFail(this, BaseBean(0, 0, message), pagingResult)
    }

    private fun isEmpty(result: T) = result == null || (result is Collection<*> && result.isEmpty())

    private fun cacheEnabled() = isNeedCache && !cachePrefKey.isNullOrEmpty()

    private fun preferences() = ComposeBaseApplication.application!!.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE)

    /** Keeps an answer that came from the network (BaseObserver calls this). */
    fun saveDataToCache(data: F?) {
        if (cacheEnabled() && data != null) {
            preferences().edit().putString(cachePrefKey, GsonUtils.toJson(data)).apply()
        }
    }

    private fun readCache(): F? {
        if (!cacheEnabled()) return null
        val json = preferences().getString(cachePrefKey, null) ?: return null
        return GsonUtils.fromJson<F>(json, answerType())
    }

    /** F as the subclass fills it in. */
    private fun answerType(): Type {
        var c: Class<*> = javaClass
        while (c.superclass != MvvmBaseModel::class.java) c = c.superclass
        return (c.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    companion object {
        const val FIRST_PAGE = 1
        const val CACHE_PREFERENCES = "mvvm_model_cache"
    }
}
