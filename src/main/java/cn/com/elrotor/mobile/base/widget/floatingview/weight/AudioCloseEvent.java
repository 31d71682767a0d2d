package cn.com.elrotor.mobile.base.widget.floatingview.weight;

/** Posted when the floating audio player is closed. */
public class AudioCloseEvent {
}
