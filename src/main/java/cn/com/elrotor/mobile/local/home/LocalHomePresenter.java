/*
 * Drives the local home view from the shared channel model. onCreate refreshes
 * UserChannelsInstance, registers this presenter as its java.util.Observer and as a forever
 * observer of the located-city LiveData, and binds RxBus; onDestroy removes both observers. Each
 * model notification or location change reaches update. update either shows an error or pushes the
 * city name and merged channel list to the view, and may then prompt for a related channel through
 * RelatedUtil. currentClassId records the city class for which that prompt last ran, so it runs
 * once per class while a located channel exists.
 */
package cn.com.elrotor.mobile.local.home;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance;
import cn.com.elrotor.mobile.local.home.utils.LocalLocationUtil;
import cn.com.elrotor.mobile.local.home.utils.RelatedUtil;
import cn.com.elrotor.mobile.local.localselection.LocalSelectionPopupWindow;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LocalHomePresenter extends BasePresenter<LocalHomePresenter.INewsView> implements Observer, androidx.lifecycle.Observer<ChangeCityColumnLiveData.CityAndDistrict> {

    public static final String TAG = "LocalHomePresenter";
    public Context context;
    public String currentClassId;

    public LocalHomePresenter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Counts the merged channel list of the saved city class. getChannels returns null while
     * neither a class id nor the default city is known, and that case is reported as 0.
     */
    public int getChannelCount() {
        List<LocalChannelsBean.Channel> channelList = UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getChannels();
        if( channelList == null   ){
            return 0;
        }
        return channelList.size();
    }

    /**
     * Receives RxBus events once bindRxBus has run in onCreate; events arriving while no view is
     * attached are dropped.
     */
    @Subscribe
    public void onJumpToTabEvent(RxBusJumpToTabEvent event) {
        if (view != null) {
            view.selectChannel(event.classId);
        }
    }

    /**
     * 监听定位
     */
    @Override
    public void onChanged(@Nullable ChangeCityColumnLiveData.CityAndDistrict cityAndDistrict) {
        UserChannelsInstance.INSTANCE.selectCityByName(cityAndDistrict.getCity());
        // A district in the city already shown changes no model, so it is offered here.
        update(null, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume(){
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        UserChannelsInstance.INSTANCE.refreshHomeModel();
        UserChannelsInstance.INSTANCE.addObserver(this);

        // observeForever is not tied to a lifecycle, so only the matching removeObserver in
        // onDestroy stops these callbacks; if the LiveData already holds a value, it is delivered
        // to onChanged right away.
        ChangeCityColumnLiveData.getInstance().observeForever(this);
        bindRxBus();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        ChangeCityColumnLiveData.getInstance().removeObserver(this);
        UserChannelsInstance.INSTANCE.deleteObserver(this);
        LocalSelectionPopupWindow.release();
    }

    @Override
    public void update(Observable observable, Object object) {
        if (view == null){
            return;
        }
        // A failed load (the model's error bean) shows the backend's message: as the error tip
        // while no city list is known, else as a toast over the channels shown.
        if (object instanceof BaseBean) {
            view.showError(UserChannelsInstance.INSTANCE.getDefaultChangshaCity() == null, ((BaseBean) object).message);
            return;
        }
        // No default city means no city list has loaded yet, so the view is left as it is until a
        // later notification.
        if( UserChannelsInstance.INSTANCE.getDefaultChangshaCity() == null ){
            return;
        }
        view.showLoading(false);
        view.setCityName(UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getCityName());
        view.setChannels(UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getChannels());

        LocalChannelsBean.Channel channel = LocalLocationUtil.findCityChannel();
        // Prompts only when the located district matches a channel other than the saved class and
        // no prompt has yet run for the saved class; for example, with currentClassId "A" and the
        // saved class still "A", no prompt is shown again.
        if ( channel != null && (currentClassId == null ||
                !UserChannelsInstance.INSTANCE.getUserOrderedLocalData().classId.equals(currentClassId))) {
            RelatedUtil.promptRelatedChannel(context, new RelatedUtil.RelatedUserSelectedCallback() {
                @Override
                public void onSelected(String classId) {
                    // Empty ids are ignored, so the currently selected tab is kept.
                    if(!TextUtils.isEmpty(classId)){
                        view.selectChannel(classId);
                    }
                }
            });
        }
        // Recorded only when a located channel exists, so an update arriving before the location
        // is known leaves the next update free to prompt.
        if( channel != null ){
            currentClassId = UserChannelsInstance.INSTANCE.getUserOrderedLocalData().classId;
        }
    }

    public interface INewsView extends BaseViewInterface {
        void setCityName(String cityName);
        void selectChannel(String classId);
        void setChannels(List<LocalChannelsBean.Channel> channels);
        void showError(boolean isEmpty, String msg);
    }
}
