/*
 * Event payload with one public, mutable flag for the login state.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 登录状态变化
 */
public class LoginEvent {
    public boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }
}
