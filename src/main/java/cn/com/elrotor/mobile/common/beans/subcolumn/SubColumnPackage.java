/*
 * Response model of the sub-column list; the second constructor passes an existing BaseBean on to
 * the BaseBean constructor.
 */
package cn.com.elrotor.mobile.common.beans.subcolumn;

import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;

/**
 * 子栏目列表接口的返回
 */
public class SubColumnPackage extends BaseBean {
    public List<SubColumn> datas;

    public SubColumnPackage() {
    }

    public SubColumnPackage(BaseBean bean) {
        super(bean);
    }
}
