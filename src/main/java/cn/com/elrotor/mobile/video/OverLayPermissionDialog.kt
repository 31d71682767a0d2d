package cn.com.elrotor.mobile.video

/** The overlay (float window) permission prompt: its answer comes back through the callback. */
class OverLayPermissionDialog {
    interface OverLayPermissionCallback {
        fun confirm()

        fun cancel()
    }
}
