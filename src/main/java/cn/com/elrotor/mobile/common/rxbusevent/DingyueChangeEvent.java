/*
 * RxBus event carrying the column id to switch to; the id is fixed when the event is constructed.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 订阅栏目变化，切换到给定栏目
 */
public class DingyueChangeEvent {
    private final String columnId;

    public DingyueChangeEvent(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return columnId;
    }
}
