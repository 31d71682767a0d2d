/*
 * Immutable event payload: the column id is set once in the constructor and only read back.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到指定栏目
 */
public class JumpColumnEvent {
    private final String columnId;

    public JumpColumnEvent(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return columnId;
    }
}
