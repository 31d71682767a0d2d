package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent;

/** Asks the page of a main navigation item to show one of its pages. */
public class JumpToNavigationItemPageIndexEvent {
    public String navigationItemId;
    public int pageIndex;

    public JumpToNavigationItemPageIndexEvent(String navigationItemId, int pageIndex) {
        this.navigationItemId = navigationItemId;
        this.pageIndex = pageIndex;
    }
}
