/*
 * Renders a list item with a title, a get_more2 control and an auto-scrolling UltraViewPager. The
 * constructor looks up INewsService, routes get_more2 clicks to this view and configures the pager
 * once through setupBanner. setDataToView then fills the one shared pagerAdapter from the base
 * class's viewModel.dataList rather than from its argument. A get_more2 click opens one of three
 * destinations, chosen by the view model's jumpWithId and jumpToList flags, and passes along the
 * title text currently shown.
 */
package cn.com.elrotor.mobile.common.commonview.editorview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.util.FontUtil;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ItemListLeaderEditorBinding;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class EditorView2List extends BaseNewsListItemView<ItemListLeaderEditorBinding, EditorViewModel>  implements View.OnClickListener {

    /**
     * Looked up once in the constructor and used only for the fallback branch of onClick.
     */
    private INewsService newsService;

    /**
     * Created once with an empty list in setupBanner; later binds call setData on this same
     * instance instead of building a new one.
     */
    ZbtjPagerAdapter pagerAdapter;

    public EditorView2List(Context context, boolean isAddEasySwipeMenuLayout) {
        super(context, isAddEasySwipeMenuLayout);
        newsService = VocServiceLoader.load(INewsService.class);
        dataBinding.getMore2.setClickable(true);
        dataBinding.getMore2.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        // dataBinding is already usable here, so the base constructor has inflated the layout
        // before setupBanner configures ultraViewPager.
        setupBanner();
    }
        /*
   设置编者说 banner 效果相关代码
    */

    private void setupBanner() {

        pagerAdapter = new ZbtjPagerAdapter(getContext(), new ArrayList<>());

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float pagerMarginPx = getContext().getResources().getDimensionPixelOffset(R.dimen.x4);
        // With COMPLEX_UNIT_PX, applyDimension returns its input unchanged, so the page margin is
        // simply the x4 dimension in pixels, truncated to int.
        dataBinding.ultraViewPager.getViewPager().setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                pagerMarginPx, displayMetrics));

        dataBinding.ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The interval is in milliseconds, so pages advance every 5 seconds.
        dataBinding.ultraViewPager.setAutoScroll(5000);
        dataBinding.ultraViewPager.setInfiniteLoop(true);
        // Keeps up to three pages on each side of the current one alive.
        dataBinding.ultraViewPager.setOffscreenPageLimit(3);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onRootClick(View view) {

    }

    @Override
    public void onClick(View v) {
        // get_more2 is the only view that has this listener, and any other id is ignored.
        if (v.getId() == R.id.get_more2) {
            String title = dataBinding.title.getText().toString();
            INewsListFragmentService newsListFragmentService = VocServiceLoader.load(INewsListFragmentService.class);
            // jumpWithId is checked first, so it wins when both flags are true; with both false,
            // newsService.startMore opens the target with this view's Context.
            if (viewModel.jumpWithId) {
                newsListFragmentService.showMoreWithId(title, viewModel.jumpId);

            } else if (viewModel.jumpToList){
                newsListFragmentService.showMore(title);
            } else {
                newsService.startMore(getContext(),title);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_list_leader_editor;
    }

    @Override
    public void setDataToView(EditorViewModel data) {
        // 标题
        dataBinding.title.setTypeface(FontUtil.getCustomFont());
        dataBinding.getMore2.setVisibility(View.VISIBLE);
        // Setting the listener again on each bind keeps get_more2 pointing at this view.
        dataBinding.getMore2.setOnClickListener(this);
        //设置banner
        if (viewModel.dataList != null && viewModel.dataList.size() > 0) {
            pagerAdapter.setData(viewModel.dataList);
            dataBinding.ultraViewPager.setAdapter(pagerAdapter);
            // refresh runs after setAdapter so the pager rebuilds its pages from the new data.
            dataBinding.ultraViewPager.refresh();
        }

    }


}
