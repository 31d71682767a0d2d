/*
 * Builds the banner item's binding from an inflated root. mapBindings sorts the views into six
 * slots by id, and the private constructor hands slots 1 to 5 to the base fields. The dirty-flag
 * methods follow the ViewDataBinding cycle, but since the layout has no variables, a rebind only
 * clears mDirtyFlags, and setVariable returns true for every id.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tmall.ultraviewpager.UltraViewPager;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvIndicatorView;

public class ItemWatchTvBannerBindingImpl extends ItemWatchTvBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id'd view has its slot from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_layout, 1);
        sViewsWithIds.put(R.id.banner_view_pager, 2);
        sViewsWithIds.put(R.id.status_tag, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.indicator_view, 5);
    }

    public ItemWatchTvBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the array that mapBindings fills. The casts in the private constructor rely
        // on each slot's view having the matching type in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWatchTvBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (UltraViewPager) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (WatchTvIndicatorView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root's own tag was cleared just above; setRootTag then links the root view back to
        // this binding.
        setRootTag(root);
        // Marks the binding dirty so that the first pending bind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning true for any id, even an unknown one, means setVariable never reports a
        // mismatch.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables or expressions: executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
