/*
 * The answer to the witness list request, with its videos under data.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.Witness;

import java.util.List;

/** One page of witness videos. */
public class WitnessListBean extends BaseBean {
    public List<Witness> data;
}
