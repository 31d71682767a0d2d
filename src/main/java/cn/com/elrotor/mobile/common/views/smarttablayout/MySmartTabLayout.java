/*
 * Tab strip bound to a ViewPager. setViewPager swaps the page listener, builds one tab per adapter
 * page and selects the pager's current item. The tabs live in an inner LinearLayout inside this
 * HorizontalScrollView. A tab click moves the pager, and the pager's onPageSelected calls
 * selectTab, which restyles the titles, scrolls the chosen tab toward the center and asks for a
 * redraw. dispatchDraw then paints the indicator under the tab at selectedPosition. The custom
 * layout, and distributeEvenly when it is set through setTabOptions, only reach tabs built by a
 * later setViewPager, while setDistributeEvenly also lays out existing tabs again.
 */
package cn.com.elrotor.mobile.common.views.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的可横向滚动的 tab 栏：每页一个 tab（标题取 adapter 的 getPageTitle），
 * 点 tab 翻到该页，选中的 tab 加粗、变色，下方画指示条。
 */
public class MySmartTabLayout extends HorizontalScrollView {
    /**
     * The only child of the scroll view; tab i is child i, which is how positions map to views
     * throughout the class.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager viewPager;
    private int customTabLayoutId;
    private int customTabTextViewId;
    private boolean indicatorVisible = true;
    private boolean distributeEvenly;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    /**
     * The last position passed to selectTab; dispatchDraw and setTabColors read it. It is not
     * range-checked, and an out-of-range value simply draws no indicator.
     */
    private int selectedPosition;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps the tabs in step whenever the page changes, by swipe or by setCurrentItem,
            // including the tab clicks wired up in populateTabs.
            selectTab(position);
        }
    };

    public MySmartTabLayout(Context context) {
        this(context, null);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width when the tabs are narrower than the
        // view, which the weights used by distributeEvenly need in order to spread.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        // Converts 3 dp and 12 dp to pixels; at density 2.75 these become 8 and 33, because the
        // int cast drops the fraction.
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (12 * density);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        tabStrip.setWillNotDraw(false);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 用自定义布局作为 tab，textViewId 是其中显示标题的 TextView
     */
    public void setCustomTabView(int layoutId, int textViewId) {
        customTabLayoutId = layoutId;
        customTabTextViewId = textViewId;
    }

    /**
     * @param indicatorVisible 是否画选中指示条
     * @param distributeEvenly tab 是否平分宽度（否则按内容宽度排开，可滚动）
     */
    public void setTabOptions(boolean indicatorVisible, boolean distributeEvenly) {
        this.indicatorVisible = indicatorVisible;
        this.distributeEvenly = distributeEvenly;
        // Only redraws; the indicator flag shows at once, but the width mode set here waits for
        // the next populateTabs.
        invalidate();
    }

    /** tab 是否平分宽度（否则按内容宽度排开，可滚动），已有的 tab 随之重排 */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Each tab gets fresh LayoutParams, which requests a new layout.
            tabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** 选中第 position 个 tab（不翻页） */
    public void setCurrentTab(int position) {
        // Restyles and scrolls only; the ViewPager keeps its page, and the next onPageSelected
        // replaces this choice.
        selectTab(position);
    }

    /** 选中和未选中 tab 的文字颜色（指示条同选中色） */
    public void setTabColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        // Applies the colors to the current selection at once, which also scrolls that tab to the
        // center again.
        selectTab(selectedPosition);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaching from the old pager stops it from driving this strip after a swap.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        // A null pager throws at this call.
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
        // Tabs are built first, because selectTab only styles children that already exist.
        selectTab(viewPager.getCurrentItem());
    }

    private void populateTabs() {
        // The strip is cleared and rebuilt only here, so calling setViewPager again does not
        // duplicate tabs.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            // With no adapter, the strip stays empty and no indicator is drawn.
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (customTabLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
                // title is null when the id is not in the custom layout; the tab is still added,
                // just without a title.
                title = tab.findViewById(customTabTextViewId);
            } else {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setPadding(tabPadding, 0, tabPadding, 0);
                tab = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // A click only moves the pager; the selection styling follows through the page
            // listener.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Width 0 with weight 1 splits the strip equally, so four tabs on a 1080 px strip get 270
        // px each; otherwise each tab is as wide as its content and the strip can grow past the
        // view and scroll.
        return distributeEvenly
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // A custom tab is searched for its title view, while a default tab is the TextView
            // itself.
            TextView title = customTabLayoutId != 0 ? tab.findViewById(customTabTextViewId) : (TextView) tab;
            if (title != null) {
                title.setTextColor(selected ? selectedColor : normalColor);
                title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        // The scroll is posted so the offset uses the tab's laid-out position. A tab at left 600
        // and width 200 in a 1000 px wide view scrolls to 600 - 400 = 200, which centers it;
        // smoothScrollTo clamps to the scroll range, so tabs near either end stop at the edge.
        View selectedTab = tabStrip.getChildAt(position);
        if (selectedTab != null) {
            // 选中的 tab 滚到可见区域中间
            post(() -> smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0));
        }
        // Redraws so that dispatchDraw moves the indicator to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children, so it sits on top of the tabs.
        super.dispatchDraw(canvas);
        View selectedTab = tabStrip.getChildAt(selectedPosition);
        if (indicatorVisible && selectedTab != null) {
            indicatorPaint.setColor(selectedColor);
            // A quarter of the width is cut from each side, so the bar spans the middle half. A
            // 200 px tab gets a 100 px bar from left + 50 to right - 50, in the bottom
            // indicatorHeight pixels of the view.
            int inset = selectedTab.getWidth() / 4;
            canvas.drawRect(selectedTab.getLeft() + inset, getHeight() - indicatorHeight,
                    selectedTab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
