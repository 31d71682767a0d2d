/*
 * Mutable event holding one success flag, read and written through a getter and setter.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

public class BackEvent {

    public boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
