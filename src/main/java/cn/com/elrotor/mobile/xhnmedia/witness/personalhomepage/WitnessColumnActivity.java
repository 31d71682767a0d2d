/*
 * Lists one column's witness videos in a two-column grid with pull-to-refresh and load-more,
 * driven by WitnessPersonalHomePresenter. The column id, user id and title come from the launching
 * intent; the presenter is built from them, does the fetching, then calls back into the show
 * methods here to fill the adapter and settle the refresh layout and tips overlay. initViews
 * builds every view before starting the first refresh, since those callbacks use refreshLayout and
 * tipsHelper. Tapping a video opens the detail screen with the presenter's paging state, and the
 * floating button asks for storage, audio and camera permission before starting a recording.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager;
import cn.com.elrotor.mobile.common.spi.SPIInstance;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WitnessColumnActivity extends BaseMvpActivity<WitnessPersonalHomePresenter>
        implements WitnessPersonalHomePresenter.IWitnessHomeView,
        View.OnClickListener, IVideoClicked {

    public ImageButton backButton;
    public ImageView headImage;
    public FontTextView centerTitle;
    public LinearLayout personalLayout;
    public TextView opusNumText;
    public TextView userNameText;
    public ScrollDisabledRecyclerView videoRecyclerView;
    public SmartRefreshLayout refreshLayout;
    public WitnessHomeRecyclerViewAdapter homeAdapter;
    public TipsHelper tipsHelper;
    public String userId = "";
    public String title = "";
    public String classId = "";
    public FloatingActionButton fab;

    @Override
    public void onItemClicked(BaseViewModel listItem) {

    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public WitnessPersonalHomePresenter createPresenter() {
        // Reads the extras here too, so the presenter gets the intent's ids instead of the fields'
        // empty defaults; a null or empty id makes the presenter fall back to "0".
        loadIntentExtras();
        return new WitnessPersonalHomePresenter(userId, classId);
    }

    public final void loadIntentExtras() {
        // A missing extra comes back null; a null or empty title hides the top bar in initViews.
        title = getIntent().getStringExtra("title");
        userId = getIntent().getStringExtra("uid");
        classId = getIntent().getStringExtra("classid");
    }

    public ObservableScrollView scrollView;

    @Override
    public void showLoadMoreError(String msg) {
        // The presenter picks this when items are already shown and its refresh flag is set, so
        // the pending gesture is a pull-to-refresh, which is the one ended here; a toast appears
        // only for a non-empty message.
        refreshLayout.finishRefresh();

        if (!TextUtils.isEmpty(msg))
            MyToast.show(mContext, msg);
    }

    @Override
    public void showRefreshError(String message) {
        // The presenter picks this when items are shown and no refresh is in flight, which is the
        // load-more case, so the footer is closed as failed.
        refreshLayout.finishLoadMore(false);
        if (!TextUtils.isEmpty(message))
            MyToast.show(mContext, message);
    }

    @Override
    public void showError(String msg) {
        // The presenter uses this when it has no items, so either gesture may be pending; both are
        // closed before the full-page error covers the list.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        tipsHelper.showError(true, msg);
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        tipsHelper.showEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witnesscolumn_layout);
        loadIntentExtras();
        initViews();
    }

    @Override
    public void onChannelsLoaded() {
    }

    @Override
    public void showSortLabel(int id) {
    }

    @Override
    public void showVideoList(List<BaseViewModel> videos) {
        if (homeAdapter != null) {
            // videos is the presenter's own items list, the one the adapter was built with, so the
            // adapter gets the whole accumulated list after either a refresh or a load-more. Both
            // spinners stop and every tips overlay is hidden because data is now on screen.
            homeAdapter.setItems(videos);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(true);
        tipsHelper.hideEmpty();
        tipsHelper.hideLoading();
        tipsHelper.hideError();
        tipsHelper.hideNoLogin();
    }

    public final void initViews() {
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        LinearLayout topBar = findViewById(R.id.top_bar);
        if (topBar != null) {
            // Without a title the whole top bar, back button included, is hidden.
            if (TextUtils.isEmpty(title))
                topBar.setVisibility(View.GONE);
            else {
                centerTitle = findViewById(R.id.common_center);
                centerTitle.setText(title);
                backButton = findViewById(R.id.common_left);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
        opusNumText = findViewById(R.id.opus_num);
        scrollView = findViewById(R.id.scrollview);
        fab = findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.attachToScrollView(scrollView);
        fab.setOnClickListener(v -> {
            requestFabPermissions(v);
        });

        personalLayout = findViewById(R.id.personal_layout);
        if (personalLayout != null)
            personalLayout.setVisibility(View.GONE);
        headImage = findViewById(R.id.center_head_img);
        if (headImage != null)
            headImage.setOnClickListener(this);

        userNameText = findViewById(R.id.user_name_tv);

        refreshLayout = findViewById(R.id.smartLayout);
        videoRecyclerView = findViewById(R.id.witness_recyclerview);
        // Two columns; the adapter shares presenter.getItems(), so the presenter has to exist by
        // now.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        homeAdapter = new WitnessHomeRecyclerViewAdapter(presenter.getItems(), this);
        videoRecyclerView.setAdapter(homeAdapter);
        videoRecyclerView.setLayoutManager(manager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull turns load-more on again before refreshing, so the freshly loaded list
                // can page.
                WitnessColumnActivity.this.refreshLayout.setEnableLoadMore(true);
                presenter.refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not set the presenter's refresh flag, so its result is appended
                // to the existing items instead of replacing them.
                presenter.loadMore();
            }
        });
        // The tips overlay covers the grid, and its retry repeats a full refresh.
        tipsHelper = new DefaultTipsHelper(mContext, videoRecyclerView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                presenter.refreshData();
            }
        });
        tipsHelper.setForNewsList(false);

        // Started last because the presenter's callbacks touch refreshLayout, tipsHelper and the
        // adapter, all assigned above.
        presenter.refreshData();
    }

    @Override
    public void openDetail(int position) {
        Intent intent = new Intent(BaseApplication.INSTANCE, WitnessDetailActivity.class);
        // Numbers go as strings, e.g. position 4 becomes "4"; page and rTime come from the video
        // model's current paging state, sent with the class id, sort order and loaded videos.
        intent.putExtra("index", position + "");
        intent.putExtra("classId", presenter.getClassId());
        intent.putExtra("order", presenter.getOrder());
        intent.putExtra("page", presenter.getPage() + "");
        intent.putExtra("rTime", presenter.getRTime() + "");
        intent.putExtra("videoList", presenter.getVideos());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showNoMoreData() {
        // Closes the footer as a success, since the request worked and only had nothing further.
        refreshLayout.finishLoadMore(true);
        MyToast.show(mContext, getString(R.string.no_more_data));
        tipsHelper.hideLoading();
    }

    private void requestFabPermissions(View v) {
        // All three permissions are requested together under the given key; recording is started
        // only from the granted callback.
        DeclarationPermissionManager.requestPermissions(mContext, "mjz_column_fab",
                DeclarationPermissionManager.buildPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                , new DeclarationPermissionManager.PermissionClickCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        SPIInstance.INSTANCE.getMediaService().startRecording();
                    }
                });
    }
}
