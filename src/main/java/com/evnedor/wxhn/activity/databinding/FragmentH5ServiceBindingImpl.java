/*
 * The concrete binding. mapBindings collects the root into slot 0 and the view with R.id.webView
 * into slot 1, and those slots fill the base class's fields. The binding has no variables, so
 * binding only tracks a single dirty flag: construction sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package com.evnedor.wxhn.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.evnedor.wxhn.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentH5ServiceBindingImpl extends FragmentH5ServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // The web view goes to slot 1 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public FragmentH5ServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the root and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentH5ServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (X5WebView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            );
        // The layout tag on the root is cleared once the views are mapped, and setRootTag then
        // links the root view to this binding.
        this.webPageSmartLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a binding with nothing to bind.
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
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables: executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The flag starts with all bits set, so hasPendingBindings reports true until executeBindings
     * clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
