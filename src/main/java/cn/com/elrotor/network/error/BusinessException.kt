package cn.com.elrotor.network.error

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication

/** The backend refused a request (its state code is not success); handle() tells the user why. */
class BusinessException(val code: Int, message: String?) : Exception(message) {
    fun handle() {
        val text = message ?: return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ComposeBaseApplication.application, text, Toast.LENGTH_SHORT).show()
        }
    }
}
