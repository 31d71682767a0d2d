package cn.com.elrotor.mobile.local.home;

/** Asks the city page to show the channel with this class id. */
public class RxBusJumpToTabEvent {
    public String classId;
}
