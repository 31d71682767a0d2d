/*
 * The constructor takes status before add, which is the reverse of the field order.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class WitnessManageCheckBoxEvent {
    public boolean add;
    public int status;

    public WitnessManageCheckBoxEvent(int status, boolean add) {
        this.add = add;
        this.status = status;
    }
}
