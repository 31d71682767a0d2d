package cn.com.elrotor.composebase.network.base

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponseAdapterFactory
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The base of the API clients. Each client is the backend's base URL plus its own path; the base
 * URL is a setting: the system property [BASE_URL_PROPERTY] (the backend stand-in sets it when it
 * starts), else the string resource backend_base_url. Bodies are read with Moshi for beans marked
 * @JsonClass and with Gson otherwise; RxJava2 calls run on the io scheduler and answer on the main
 * thread; suspend functions may return NetworkResponse.
 */
abstract class KotlinCoroutineBaseNetworkApi(private val path: String) {
    private var retrofit: Retrofit? = null

    protected open fun interceptors(): List<Interceptor> = emptyList()

    protected open fun networkResponseAdapterFactory(): CallAdapter.Factory = NetworkResponseAdapterFactory()

    /** The service on the current base URL (the Retrofit is built again when the setting changes). */
    @Synchronized
    fun <T> createService(service: Class<T>): T {
        val url = baseUrl() + path
        val current = retrofit?.takeIf { it.baseUrl().toString() == url } ?: build(url).also { retrofit = it }
        return current.create(service)
    }

    private fun build(url: String): Retrofit {
        val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
        interceptors().forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client.build())
            .addCallAdapterFactory(networkResponseAdapterFactory())
            .addCallAdapterFactory(MainThreadObservableAdapterFactory)
            .addConverterFactory(MoshiBeansConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** Observables subscribe on io and deliver on the main thread. */
    private object MainThreadObservableAdapterFactory : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Observable::class.java) return null
            @Suppress("UNCHECKED_CAST")
            val delegate = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Observable<*>>
            return object : CallAdapter<Any, Observable<*>> {
                override fun responseType(): Type = delegate.responseType()
                override fun adapt(call: Call<Any>): Observable<*> = delegate.adapt(call).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /** Moshi for the beans marked @JsonClass (their adapters are written beside them). */
    private object MoshiBeansConverterFactory : Converter.Factory() {
        private val moshi = MoshiConverterFactory.create(Moshi.Builder().build())

        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (getRawType(type).isAnnotationPresent(JsonClass::class.java)) moshi.responseBodyConverter(type, annotations, retrofit) else null
    }

    companion object {
        const val BASE_URL_PROPERTY = "backend.url"

        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)
            ?: ComposeBaseApplication.application!!.getString(R.string.backend_base_url)

        /** Whether the app talks to the release backend (string resource server_environment). */
        fun isReleaseServer(): Boolean =
            "release" == ComposeBaseApplication.application!!.getString(R.string.server_environment)
    }
}
