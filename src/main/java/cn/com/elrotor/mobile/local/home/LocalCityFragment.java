/*
 * Shows the city page of the local home: a tab strip over a ViewPager of channels, filled when the
 * presenter calls setChannels. It has no action bar of its own. getActionBar borrows the one built
 * by the parent LocalHomeFragment, so this fragment works only as that fragment's child, after the
 * parent's bar exists. onPageSelected is called by the pager and also directly by setChannels and
 * highlightCityName; it reads the shared UserChannelsInstance list to make the location indicator
 * red and clickable, or grey. Tapping the red indicator opens the related-channel dialog, and the
 * chosen id comes back through selectChannel.
 */
package cn.com.elrotor.mobile.local.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.local.R;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;
import cn.com.elrotor.mobile.local.citychanneledit.CityChannelEditActivity;
import cn.com.elrotor.mobile.local.databinding.FragmentLocalHomeBinding;
import cn.com.elrotor.mobile.local.home.adapter.LocalTabLayoutAdapter;
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance;
import cn.com.elrotor.mobile.local.home.utils.LocalLocationUtil;
import cn.com.elrotor.mobile.local.home.utils.RelatedUtil;

import java.util.List;

/**
 * 同城首页
 */
public class LocalCityFragment extends BaseMvpFragment<LocalHomePresenter> implements LocalHomePresenter.INewsView, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Set in getDataBindingView; every method that touches views relies on it being set first.
     */
    public FragmentLocalHomeBinding binding;
    /**
     * Null until the first non-empty channel list arrives; each later non-null list replaces it
     * with a new instance rather than updating it.
     */
    public LocalTabLayoutAdapter adapter;
    /**
     * setChannels checks whether this id is still somewhere in the new list to decide between
     * keeping the page index and going back to page 0.
     */
    public String currentClassId = ""; // 上次加载的首个栏目id

    @Override
    public View getDataBindingView(ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the view is
        // returned unattached.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_local_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        binding.tabLayout.setTabOptions(true, false);
        // Both subscription icons share onClick; setChannels shows exactly one of them at a time.
        binding.ivDingyue.setOnClickListener(this);
        binding.ivDingyueFor2.setOnClickListener(this);
        binding.viewPager.addOnPageChangeListener(this);
        // The error tip over the pages: its retry loads the city list again.
        initTips(binding.viewPager, UserChannelsInstance.INSTANCE::refreshHomeModel);

        // Needs the parent's action bar, which LocalHomeFragment.initActionBar creates before it
        // sets the pager adapter that adds this fragment.
        setupLocationIndicator();
    }

    @Override
    public void onClick(View v) {
        // The edit screen opens only when the presenter reports at least one channel; otherwise
        // the tap does nothing.
        if ((v.getId() == R.id.iv_dingyue || v.getId() == R.id.iv_dingyue_for_2)) {
            if (presenter.getChannelCount() > 0) {
                Intent intent = new Intent(getContext(), CityChannelEditActivity.class);
                startActivity(intent);
            }
        }
    }


    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    /**
     * A null list leaves the tab chrome, adapter and page as they are but still refreshes the
     * indicator. An empty non-null list shows the tab row with iv_dingyue and, if an adapter
     * already exists, replaces it with an empty one.
     */
    @Override
    public void setChannels(List<LocalChannelsBean.Channel> channels) {
        if (channels != null) {
            // 如果只有一个栏目，隐藏tab控件
            if (channels.size() == 1) {
                binding.tabLayoutContainer.setVisibility(View.GONE);
            } else if (channels.size() <= 3) {
                // 如果有两个或三个栏目时，tab均分宽度
                binding.tabLayoutContainer.setVisibility(View.VISIBLE);
                binding.tabLayout.setDistributeEvenly(true);
            } else {
                binding.tabLayout.setDistributeEvenly(false);
                binding.tabLayoutContainer.setVisibility(View.VISIBLE);
            }
            // Exactly two channels use the alternate icon iv_dingyue_for_2; any other count, zero
            // included, uses iv_dingyue.
            if (channels.size() == 2) {
                binding.ivDingyueFor2.setVisibility(View.VISIBLE);
                binding.ivDingyue.setVisibility(View.GONE);
            } else {
                binding.ivDingyueFor2.setVisibility(View.GONE);
                binding.ivDingyue.setVisibility(View.VISIBLE);
            }
        }

        // The first adapter is made only for a non-empty list; a null or empty one leaves the
        // pager without an adapter until a later call.
        if (adapter == null) {
            if (channels != null && channels.size() > 0) {
                adapter = new LocalTabLayoutAdapter(getChildFragmentManager(), channels);
                binding.viewPager.setAdapter(adapter);
                binding.tabLayout.setViewPager(binding.viewPager);
            }
        } else if (channels != null) {
            // Every later non-null list rebuilds the adapter. The page index is read first because
            // setAdapter replaces the pages.
            int currentItem = binding.viewPager.getCurrentItem();
            adapter = new LocalTabLayoutAdapter(getChildFragmentManager(), channels);
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
            boolean restorCurrent = false;

            // restorCurrent first means "the previous first classid is still in the list", then is
            // negated, so true means it is gone. Example: previous first id A, user on index 2. A
            // new list B, A, C, D keeps A, so index 2 (C) is restored. A new list X, Y lacks A, so
            // the pager goes to 0. If the old index is not below the new size, neither branch sets
            // a page. Each classid must be non-null, since equals is called on it.
            for (LocalChannelsBean.Channel channel : channels) {
                if (channel.classid.equals(currentClassId)) {
                    restorCurrent = true;
                }
            }
            restorCurrent = !restorCurrent;
            if (restorCurrent) {
                binding.viewPager.setCurrentItem(0);
            } else if (!restorCurrent && currentItem < channels.size()) {
                binding.viewPager.setCurrentItem(currentItem);
                binding.tabLayout.setCurrentTab(currentItem);
            }
        }
        // Recorded after the comparison above, so the next call compares against this list's first
        // id.
        if (channels != null && channels.size() > 0) {
            currentClassId = channels.get(0).classid;
        }
        // Run directly so the indicator matches the current page even when no page change was
        // dispatched, as on a first load that stays on page 0.
        onPageSelected(binding.viewPager.getCurrentItem());
    }

    @Override
    public LocalHomePresenter createPresenter() {
        return new LocalHomePresenter(getContext());
    }

    /**
     * Passes this fragment being hidden or shown on to the current channel page as onPause or
     * onResume. Nothing happens while there is no adapter or the page cannot be obtained.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null && adapter.getItem(binding.viewPager.getCurrentItem()) != null) {
            if (adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()) != null) {
                if (hidden) {
                    adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()).onPause();
                } else {
                    adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()).onResume();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * Runs 100 ms later on the UI thread, so the lookup uses whichever adapter is current by then.
     * A null adapter or an id not found (-1) leaves the page unchanged.
     */
    @Override
    public void selectChannel(String classId) {
        binding.viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    int index = adapter.indexOfClassId(classId);
                    if (index != -1) {
                        binding.viewPager.setCurrentItem(index);
                    }
                }
            }
        }, 100);
    }

    /**
     * Works like onHiddenChanged for the visibility hint that LocalHomeFragment forwards: visible
     * resumes the current channel page, invisible pauses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        getArguments().getString("title");
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null && adapter.getItem(binding.viewPager.getCurrentItem()) != null) {
            if (adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()) != null) {
                if (isVisibleToUser) {
                    adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()).onResume();
                } else {
                    adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()).onPause();
                }
            }
        }
    }

    /**
     * Returns no layout id; the view is built in getDataBindingView, and isUserDataBinding returns
     * true.
     */
    @Override
    public int setContentView() {
        return 0;
    }

//--------------------辅助方法---------------------

    @Override
    public void setCityName(String cityName) {
        // findViewById returns null when the bar has no city_name view, so the parent's bar layout
        // must contain it.
        TextView tvCityName = getActionBar().findViewById(R.id.city_name);
        tvCityName.setText(cityName);
    }

    /**
     * Casts the parent, so any other parent throws ClassCastException. Returns the parent's field,
     * which is null until its initActionBar has run.
     */
    public final ActionBar getActionBar() {
        LocalHomeFragment localMainFragment = (LocalHomeFragment) this.getParentFragment();
        return localMainFragment.getActionBar();
    }

    /**
     * Styles the header's city name bold with the 0xFF191F24 colour, or plain with 0xFF505154. It
     * then re-runs onPageSelected for the indicator and always shows the channel pager again.
     */
    public final void highlightCityName(boolean highlighted) {
        if (highlighted) {
            ((TextView) getActionBar().findViewById(R.id.city_name)).setTextColor(0xFF191F24);
            ((TextView) getActionBar().findViewById(R.id.city_name)).getPaint().setFakeBoldText(true);
        } else {
            ((TextView) getActionBar().findViewById(R.id.city_name)).setTextColor(0xFF505154);
            ((TextView) getActionBar().findViewById(R.id.city_name)).getPaint().setFakeBoldText(false);

        }
        this.onPageSelected(binding.viewPager.getCurrentItem());
        binding.viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the county tab the same way highlightCityName styles the city name, then hides the
     * channel pager; it does not switch the parent's pager.
     */
    public final void highlightXianjiTab(boolean highlighted) {
        if (highlighted) {
            ((TextView) getActionBar().findViewById(R.id.xianji_rongmeiti)).setTextColor(0xFF191F24);
            ((TextView) getActionBar().findViewById(R.id.xianji_rongmeiti)).getPaint().setFakeBoldText(true);
        } else {
            ((TextView) getActionBar().findViewById(R.id.xianji_rongmeiti)).setTextColor(0xFF505154);
            ((TextView) getActionBar().findViewById(R.id.xianji_rongmeiti)).getPaint().setFakeBoldText(false);
        }
        binding.viewPager.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The list comes from UserChannelsInstance rather than the adapter, so position is
     * bounds-checked against that list. The indicator turns red and clickable only when the
     * channel at position has at least one related channel and LocalLocationUtil.findCityChannel
     * returns non-null. In that case the early return skips the visibility hint below.
     */
    @Override
    public void onPageSelected(int position) {
        List<LocalChannelsBean.Channel> channelList = UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getChannels();
        if (channelList != null && position < channelList.size()) {
            List<LocalChannelsBean.Channel> relatedList = channelList.get(position).related;
            if (relatedList != null && relatedList.size() > 0 && LocalLocationUtil.findCityChannel() != null) {
                ((AppCompatImageView) getActionBar().findViewById(R.id.location_indicator)).
                        setImageResource(R.drawable.local_location_red);
                getActionBar().findViewById(R.id.location_indicator).setClickable(true);
                return;
            }
        }
        getActionBar().findViewById(R.id.location_indicator).setClickable(false);
        ((AppCompatImageView) getActionBar().findViewById(R.id.location_indicator)).
                setImageResource(R.drawable.local_location_grey);
        // Only on the grey path does the current channel page get setUserVisibleHint(true).
        if (adapter != null && adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()) != null) {
            adapter.instantiateItemSafely(binding.viewPager, binding.viewPager.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    public final void setupLocationIndicator() {
        // A view keeps a single click listener, so this replaces the one
        // LocalHomeFragment.initActionBar put on the same indicator.
        getActionBar().findViewById(R.id.location_indicator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalChannelsBean.Channel> channelList = UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getChannels();
                // The dialog opens only when the current index is inside the shared channel list;
                // the header restyling below runs either way.
                if (channelList != null && binding.viewPager.getCurrentItem() < channelList.size()) {
                    LocalChannelsBean.Channel localChannel = channelList.get(binding.viewPager.getCurrentItem());
                    List<LocalChannelsBean.Channel> relatedList = localChannel.related;
                    RelatedUtil.showRelatedDialog(getContext(), localChannel, relatedList, new RelatedUtil.RelatedUserSelectedCallback() {
                        @Override
                        public void onSelected(String classId) {
                            // The picked id goes through selectChannel, so the page changes 100 ms
                            // later.
                            selectChannel(classId);
                        }
                    });
                }

                // 显示标题
                highlightXianjiTab(false);
                highlightCityName(true);
            }
        });
    }

}
