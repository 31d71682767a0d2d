package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** Runs the main looper until the condition holds (answers from the backend stand-in arrive on it). */
fun idleMainLooperUntil(timeoutMillis: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Robolectric clears the main looper between tests; a Compose UI dispatch posted just then is lost,
 * and the dispatcher, thinking it still scheduled, runs nothing again (snapshot changes are then
 * never applied). Runs what it holds and lets it schedule again; call before a Compose test.
 */
fun resumeComposeDispatcher() {
    val main = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        .getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
    dispatcher.javaClass.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
}
