/*
 * Event carrying whether the user agreed to the agreement.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 描述：协议 选择同意*
 */
public class ArgumentAgreeEvent {
    public boolean agree;

    public ArgumentAgreeEvent(boolean agree) {
        this.agree = agree;
    }
}
