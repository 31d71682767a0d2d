/*
 * Binds the title TextView of reporter_action_view to viewModel.title. Two dirty bits track
 * pending work: 0x1 marks a new view model and 0x2 marks a full invalidation. Setters and
 * invalidateAll set a bit and request a rebind. executeBindings takes the bits and clears them
 * under the lock, then writes the title if either bit was set. The constructor maps the root and
 * the title, moves the root's tag over to this binding, and invalidates everything so the first
 * pass runs.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

public class ReporterActionViewBindingImpl extends ReporterActionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the title is bound by the expression viewModel.title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reporter_action_title, 1);
    }

    public ReporterActionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from root: slot 0 is the root itself and slot 1 is the
        // view with reporter_action_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReporterActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The layout tag has already served to choose this class, so it is cleared. setRootTag
        // then marks root as bound to this binding.
        setRootTag(root);
        // Because everything is marked dirty, the first rebind writes the title even before any
        // model is set; in that case it writes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 covers every binding, so it is assigned outright instead of being or-ed.
                mDirtyFlags = 0x2L;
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
        // Any variable id is accepted as long as the value is a row view model. null is not an
        // instance, so setVariable(id, null) returns false and leaves the model as it is, while
        // setViewModel(null) clears it.
        if (variable instanceof ReporterActionRecyclerViewItemViewModel) {
            setViewModel((ReporterActionRecyclerViewItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReporterActionRecyclerViewItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Or-ing the bit keeps a pending invalidate-all bit that is already set.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step. A setViewModel that runs during this
        // pass sets a fresh bit and gets a rebind of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReporterActionRecyclerViewItemViewModel viewModel = mViewModel;
        // The mask 0x3 tests both bits. After setViewModel (0x1) or invalidateAll (0x2) the title
        // is rewritten, and with flags at 0 nothing is touched. A null model blanks the title.
        if ((dirtyFlags & 0x3L) != 0) {
            reporterActionTitle.setText(viewModel == null ? null : viewModel.title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
