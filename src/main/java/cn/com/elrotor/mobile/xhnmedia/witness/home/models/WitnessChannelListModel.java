/*
 * Fetches the witness section's channel list with the base request parameters and hands the answer
 * to the observer passed in. The request starts inside the constructor, so fetching again means
 * creating a new instance.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

/** Loads the witness column's channels once, on creation, for the given observer. */
public class WitnessChannelListModel extends BaseModel {
    public WitnessChannelListModel(MvvmNetworkObserver<ChannelListBean> observer) {
        XhnRmtApi.getService(WitnessApiInterface.class)
                .getChannelList(XhnRmtApi.getBaseParams())
                .subscribe(new BaseObserver<>(null, observer));
    }
}
