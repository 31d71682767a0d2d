/*
 * Event holding one success flag, set through a constructor or the setter.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

public class UpdateInfoEvent {
    public boolean success;
    public UpdateInfoEvent(boolean success) {
        this.success = success;
    }
    /**
     * The no-argument form leaves success false until setSuccess is called.
     */
    public UpdateInfoEvent() {
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
