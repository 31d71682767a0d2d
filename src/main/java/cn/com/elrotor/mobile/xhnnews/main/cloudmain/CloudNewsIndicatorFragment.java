/*
 * Shows the news section as a header tab strip over a NoScrollViewPager whose pages are
 * Dingyue_list columns. init builds the header, tips helper and hotspot view, and requestData asks
 * CloudDingyueListModel for the columns. The callback then rebuilds the tabs from the local store
 * through setupTabs, falls back to the cached list on failure, and applies any saved jump channel
 * when the request finishes. The @Subscribe methods select a column by id, toggle the new-column
 * marker, refresh the hotspot or lock swiping. currentPosition tracks the selected page, is
 * restored after each rebuild and is used to pass pause and resume to the visible child page.
 */
package cn.com.elrotor.mobile.xhnnews.main.cloudmain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.actionbar.tablayout.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebNoScrollEvent;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.CloudDingyueListModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.main.NewsPresenter;
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.main.widget.HotspotManager;
import cn.com.elrotor.mobile.xhnnews.main.widget.HotspotSmallView;

import java.util.ArrayList;

/**
 * 新闻－栏目指示器
 */
public class CloudNewsIndicatorFragment extends BaseNewsIndicatorFragment<NewsPresenter>
{
    /**
     * Static, so it is shared by every instance; init reads it to choose the first-tab action bar
     * config array over the one for the other news tabs.
     */
    protected static boolean firstTab = true;
    /**
     * Channel id that stands for the subscription screen rather than a pager tab; findChannelIndex
     * opens DingyueActivity for it and jumpToNewsChannel skips it.
     */
    public static final String dingyueTabId = "10086";
    /**
     * Columns shown as pager tabs, in pager order. It is only changed in place with clear and
     * addAll, never reassigned, so the list handed to the adapter and the one read in
     * onPageSelected stay the same object.
     */
    private ArrayList<Dingyue_list> dingyueList = new ArrayList<>();
    /**
     * Replaced by the list that requestDingyueList returns on each request; onFailure shows it
     * when no tabs have been loaded yet.
     */
    private ArrayList<Dingyue_list> cachedDingyueList = new ArrayList<>();
    private NewsIndicatorAdapter<Dingyue_list> adapter;
    private ImageView newColumnNote;
    private NoScrollViewPager viewPager;
    private FragmentHeaderView headerView;
    private HotspotManager hotspotManager;
    private ILoginService loginService = VocServiceLoader.load(ILoginService.class);
    /**
     * Index of the selected page: set by onPageSelected, restored after each setupTabs and used to
     * forward pause and resume; init sets it to 1 when the isBenShiPin resource is true.
     */
    public int currentPosition = 0;
    /**
     * Header title; init starts from the default text and may replace it with a name from app
     * config.
     */
    private String tabName = "";
    private TipsHelper tipsHelper;
    private final CloudDingyueListModel model = new CloudDingyueListModel();

    /**
     * Result handler for requestData. Each method first checks isAdded, since the reply can arrive
     * after the fragment has left its activity, when getActivity() would return null.
     */
    NoRefreshCallbackInterface callback = new NoRefreshCallbackInterface() {
        @Override
        public void onFailure(Object result) {
            if (CloudNewsIndicatorFragment.this.isAdded()){
                tipsHelper.hideLoading();
                // Assumes the failure result is a BaseBean; its message feeds both the toast and
                // the error tip.
                String errmsg = ((BaseBean) result).message;
                MyToast.show(getActivity(), errmsg);
                //先判断，如果没数据，加载本地缓存数据；
                if(dingyueList.size() == 0 && cachedDingyueList.size() > 0){
                    // The adapter keeps dingyueList, so it is filled in place; setupTabs then clears
                    // it and refills it from the local store.
                    dingyueList.addAll(cachedDingyueList);
                    setupTabs();
                }

                // The flag is true only when the tab list is still empty after the cached fallback
                // above.
                tipsHelper.showError(dingyueList.size() == 0, errmsg);
            }
        }

        @Override
        public void onFinish() {
            // Applies any saved jump channel once the request has finished, while attached.
            if (CloudNewsIndicatorFragment.this.isAdded()){
                jumpToSavedChannel();
            }
        }

        @Override
        public void onNoRefresh() {
            // Handled like success: both ignore the result and rebuild the tabs from
            // CloudDingyueListModel's local store.
            if (CloudNewsIndicatorFragment.this.isAdded()){
                tipsHelper.hideLoading();
                dingyueList.clear();
                dingyueList.addAll(CloudDingyueListModel.getLocalDingyueList(getActivity()));
                setupTabs();
            }
        }

        @Override
        public void onSuccess(Object result) {
            if (CloudNewsIndicatorFragment.this.isAdded()){
                tipsHelper.hideLoading();
                dingyueList.clear();
                dingyueList.addAll(CloudDingyueListModel.getLocalDingyueList(getActivity()));
                setupTabs();
            }
        }
    };

    /**
     * One listener for the no-network icon, the reload button, the subscribe button and the
     * new-column marker, dispatching on view id.
     */
    private View.OnClickListener clickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            if (id == R.id.iv_top_no_network)
            {
                startActivity(new Intent(getActivity(), NoNetworkActivity.class));
            } else if (id == R.id.tv_reload)
            {
                requestData();
            } else if (id == R.id.btn_dingyue || id == R.id.iv_new_column_note)
            {
                // Opening the subscription screen from either control also hides the new-column
                // marker.
                Intent intent = new Intent(getActivity(), DingyueActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
                newColumnNote.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Called from init once the layout is inflated; refreshHotspot relies on hotspotManager having
     * been set here.
     */
    private void initHotspot() {
        hotspotManager = new HotspotManager(mContext,(HotspotSmallView) findViewById(R.id.mHotspotView));
        hotspotManager.refresh();
    }



    /**
     * Reads the one-shot jump channel saved in preferences and clears it before jumping so it is
     * used once; the pager moves only for an index above zero, so a channel at index 0 or one not
     * found leaves the current page.
     */
    private void jumpToSavedChannel() {
        String channelId = SharedPreferencesTools.getJumpNewsChannel();
        if (!TextUtils.isEmpty(channelId)) {
            //还原初始不跳转
            SharedPreferencesTools.setJumpNewsChannel("");
            //跳转到对应id的栏目
            int index = findChannelIndex(channelId);
            if (index > 0) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Subscribe
    public void hideNewColumnNote(DisNewColumnEvent event){
        newColumnNote.setVisibility(View.GONE);
    }
    @Subscribe
    public void refreshHotspot(HuodongEvent event){
        hotspotManager.refresh();
    }
    /**
     * 跳转到指定栏目
     */
    @Subscribe
    public void jumpToColumn(final JumpColumnEvent event){
        // Selects after 100 ms, the same delay setupTabs uses to restore currentPosition, so when
        // both are posted from one thread the column choice runs last.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                selectColumn(event.getColumnId());
            }
        }, 100);

    }
    @Subscribe
    public void jumpToNewsChannel(JumpNewsChannelEvent event){
        //跳转到对应id的栏目
        if (!event.getChannelId().equals(dingyueTabId)){
            // Because the subscription id was filtered out above, this call never opens
            // DingyueActivity; unlike jumpToSavedChannel, index 0 is accepted here.
            int index = findChannelIndex(event.getChannelId());
            if (index >= 0) {
                viewPager.setCurrentItem(index);
            }
        }
    }
    @Subscribe
    public void showNewColumnNote(ShowNewColumnEvent event){
        newColumnNote.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void setPagerScrollable(WebNoScrollEvent event)
    {
        // Applies the event's flag to whether the pager can be swiped.
        viewPager.setScrollable(event.isScrollable());
    }

    @Override
    public void jumpToFirstPage()
    {
        viewPager.setCurrentItem(0);
    }

    /**
     * Moves without animation to the first tab whose class id equals the given id ignoring case; a
     * null or empty list or an empty id returns at once, and an unknown id leaves the page
     * unchanged.
     */
    private void selectColumn(String selectedColumnId)
    {
        if (dingyueList == null || dingyueList.size() <= 0 || TextUtils.isEmpty(selectedColumnId))
        {
            return;
        }

        for (int i = 0; i < dingyueList.size(); i++)
        {
            if (dingyueList.get(i).getClassId().equalsIgnoreCase(selectedColumnId))
            {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /**
     * Returns the pager index of the first column whose class id matches ignoring case, or -1. For
     * dingyueTabId it opens DingyueActivity with the top-slide animation as a side effect and
     * returns -1, so no caller moves the pager.
     */
    private int findChannelIndex(String channelId) {
        if (dingyueTabId.equals(channelId)){
            // 订阅栏目直接打开订阅页面
            Intent intent = new Intent(getActivity(), DingyueActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
            return -1;
        }
        if (dingyueList.size() > 0 && !TextUtils.isEmpty(channelId)) {
            for (Dingyue_list column : dingyueList) {
                if (column.getClassId().equalsIgnoreCase(channelId)) {
                    return dingyueList.indexOf(column);
                }
            }

        }
        return -1;
    }


    /**
     * Rebuilds the tabs from CloudDingyueListModel's local store. With an empty store nothing else
     * happens, so the pager keeps whatever adapter and page it had.
     */
    private void setupTabs() {
        dingyueList.clear();
        dingyueList.addAll(CloudDingyueListModel.getLocalDingyueList(getContext()));
        if(dingyueList != null && dingyueList.size() > 0){

            // Later rebuilds reuse the adapter: after notifyDataSetChanged it is set on the pager
            // again and the tab strip is rebound, so the strip is rebuilt against the changed
            // list.
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
                viewPager.setAdapter(adapter);
                headerView.getTabLayout().setViewPager(viewPager);
            } else
            {
                //viewpager和adapter绑定
                adapter = new NewsIndicatorAdapter<>(getContext(), getChildFragmentManager(),
                        dingyueList, "新闻");
                viewPager.setAdapter(adapter);
                // Keeps up to five pages on each side of the current one alive.
                viewPager.setOffscreenPageLimit(5);

                headerView.getTabLayout().setViewPager(viewPager);
                // Added only in this first-time branch, so repeated rebuilds never stack a second
                // listener.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrollStateChanged(int state)
                    {
                        Logcat.I("onPageScrollStateChanged:" + state + "---");

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                    {
                        Logcat.I("onPageScrolled:" + position + "---" + positionOffset + "---" + positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position)
                    {
                        Logcat.I("onPageSelected:" + position + "---");
                        currentPosition = position;
                        // Logs a news_list event with the selected column's title and class id;
                        // selecting position 2, for example, reports the third entry of
                        // dingyueList.
                        Monitor.getInstance().onEvent("news_list", Monitor.buildParams(new Pair<>("title", dingyueList.get(currentPosition).getTitle()), new Pair<>("class_id", dingyueList.get(currentPosition).getClassId() + "")));
                    }

                });
                // Bound to the view lifecycle owner once, when the adapter is first created.
                ThemeManager.getInstance().bindTabTheme(getViewLifecycleOwner(), headerView.getTabLayout(), adapter, viewPager);

            }

            //选中当前
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // 无需动画 smoothScroll = false
                    if (currentPosition > dingyueList.size()-1){
                        // When the list has shrunk below the saved position, selects the last tab
                        // instead: currentPosition 7 with 5 columns selects index 4.
                        viewPager.setCurrentItem(dingyueList.size()-1);
                    }else
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }, 100);
        }
    }


    @Override
    public void init() {
        // With the isBenShiPin resource set, the first load opens on the second tab (index 1).
        if (getResources().getBoolean(R.bool.isBenShiPin)) {
            currentPosition = 1;
        }
        tabName = "新闻";
        // Uses the name of the app-config tab whose id is "2" as the title; with no break the last
        // match wins, and without config or a match the default stays.
        if (AppConfigInstance.instance.getAppConfigData() != null && AppConfigInstance.instance.getAppConfigData().getTabs() != null && AppConfigInstance.instance.getAppConfigData().getTabs().size() > 0)
        {
            for (int i = 0; i < AppConfigInstance.instance.getAppConfigData().getTabs().size(); i++)
            {

                if (TextUtils.equals(AppConfigInstance.instance.getAppConfigData().getTabs().get(i).getId(), "2"))
                {
                    tabName = AppConfigInstance.instance.getAppConfigData().getTabs().get(i).getName();
                }
            }
        }

        // This local header model shadows the CloudDingyueListModel field of the same name for the
        // rest of init.
        FragmentHeaderViewModel model = new FragmentHeaderViewModel();
        model.showActionBar = true;
        model.actionBarParams.configArrayRes = (firstTab ? R.array.action_bar_config_for_first_tab : R.array.action_bar_config_for_news_tabs);
        model.showStatusBar = getResources().getBoolean(R.bool.is_show_larger_bg);
        model.actionBarParams.title = tabName;

        if (getResources().getBoolean(R.bool.is_show_other_topbar_bg))
        {
            model.actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }

        headerView = new FragmentHeaderView(getContext(), model);

        LinearLayout rootView = (LinearLayout) findViewById(R.id.rootview);

        // Inserted at index 0 so the header sits above the pager and the other children of
        // rootview.
        rootView.addView(headerView, 0);

        viewPager = (NoScrollViewPager) findViewById(R.id.fragment_indicaor_viewpager);
        newColumnNote = (ImageView) findViewById(R.id.iv_new_column_note);
        newColumnNote.setOnClickListener(clickListener);


        headerView.getTabLayout().setCustomTabView(R.layout.custom_tab_layout,R.id.custom_tab_title);
        headerView.getTabLayout().setTabOptions(true,false);
        headerView.getBtnDingyue().setOnClickListener(clickListener);
        // Must exist before requestData below, which calls tipsHelper.showLoading; its refresh
        // action requests the list again.
        tipsHelper = new DefaultTipsHelper(getContext(), viewPager, new DefaultTipsHelper.RefreshListener(){
            @Override
            public void callRefresh() {
                requestData();
            }
        });
        // Order matters: viewPager and tipsHelper are set before the request, and bindRxBus comes
        // last, after viewPager, newColumnNote and hotspotManager, which the @Subscribe methods
        // use, have been assigned.
        requestData();
        initHotspot();
        bindRxBus();
    }

    /**
     * Shows the loading tip, then starts the column request; the returned list is kept as the
     * onFailure fallback while callback handles the reply.
     */
    private void requestData() {
        tipsHelper.showLoading(true);
        this.cachedDingyueList = model.requestDingyueList(getActivity(), callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Forwards visibility to the child page at currentPosition: shown calls its onResume, hidden
     * its onPause, and only when the adapter exists and that page has been instantiated.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        Logcat.D("CloudNewsIndicatorFragment", "onHiddenChanged-------" + this + "---------" + hidden);
        super.onHiddenChanged(hidden);
        // 添加对adapter的空判断
        if (adapter != null && adapter.getInstantiatedFragment(viewPager, currentPosition) != null)
        {
            if (!hidden)
            {
                adapter.getInstantiatedFragment(viewPager, currentPosition).onResume();
            } else
            {
                adapter.getInstantiatedFragment(viewPager, currentPosition).onPause();
            }
        }


    }

    @Override
    protected int setContentView()
    {
        return R.layout.cloud_fragment_news_indicator;
    }


    /**
     * Same forwarding as onHiddenChanged, driven by the visible-to-user hint instead of the hidden
     * flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        Logcat.D("CloudNewsIndicatorFragment", "onHiddenChanged-------" + this + "---------" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // 添加对adapter的空判断
        if (adapter != null && adapter.getInstantiatedFragment(viewPager, currentPosition) != null)
        {
            if (isVisibleToUser)
            {
                adapter.getInstantiatedFragment(viewPager, currentPosition).onResume();
            } else
            {
                adapter.getInstantiatedFragment(viewPager, currentPosition).onPause();
            }
        }

    }

    /**
     * Rebuilds the tabs after the subscription list changes, then selects the event's column after
     * 100 ms; it is posted after setupTabs' own restore with the same delay, so it runs after it
     * and the chosen column wins over currentPosition.
     */
    @Subscribe
    public void onDingyueChanged(final DingyueChangeEvent event)
    {
        setupTabs();

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                selectColumn(event.getColumnId());
            }
        }, 100);
    }

    /**
     * 重新加载栏目
     */
    public void reloadAndJumpToDefault(){
        // Rebuilds the tabs and, after 100 ms, moves to the column with the fixed id "31721" if it
        // is present; otherwise the restored currentPosition stays.
        setupTabs();
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                int index = findChannelIndex("31721");
                if (index >= 0) {
                    viewPager.setCurrentItem(index);
                }
            }
        }, 100);
    }
}
