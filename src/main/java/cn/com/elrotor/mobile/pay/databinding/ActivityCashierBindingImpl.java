/*
 * Keeps the cashier views in step with CashierViewModel through a bit mask of dirty flags. Setters
 * and observed-field callbacks set bits under the object's lock, and requestRebind schedules a
 * pass. executeBindings then takes and clears the mask and updates only the views whose bits are
 * set. The two ObservableFields are watched through local field slots 0 and 1, while hasSePay is
 * read plainly on each pass.
 */
package cn.com.elrotor.mobile.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.views.XRadioGroup;
import cn.com.elrotor.mobile.pay.BR;
import cn.com.elrotor.mobile.pay.R;
import cn.com.elrotor.mobile.pay.cashier.CashierViewModel;

public class ActivityCashierBindingImpl extends ActivityCashierBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers index the array that mapBindings fills; they must agree with the casts
        // in the private constructor.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tips_layout, 2);
        sViewsWithIds.put(R.id.pay_money_text, 3);
        sViewsWithIds.put(R.id.pay_type_group, 4);
        sViewsWithIds.put(R.id.uppay_layout, 5);
        sViewsWithIds.put(R.id.rb_cashier_uppay, 6);
        sViewsWithIds.put(R.id.sepay_layout, 7);
        sViewsWithIds.put(R.id.rb_cashier_sepay, 8);
        sViewsWithIds.put(R.id.pay_button, 9);
    }

    public ActivityCashierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCashierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: viewModel.payMoenyText (0) and viewModel.payButtonText (1).
        super(bindingComponent, root, 2
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (XRadioGroup) bindings[4]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            , (LinearLayout) bindings[5]
            );
        // The root's tag is cleared before setRootTag ties this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first full pass and replaces the all-ones start value of the mask with
        // 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full pass, because each test in executeBindings
                // (0xd, 0xe and 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Any other id is refused with false; a value of the wrong type makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((CashierViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CashierViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so bits still pending from field changes are kept.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change counts; a change reported for a single property id is
        // ignored.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String payMoenyText = null;
        String payButtonText = null;
        boolean hasSePay = false;
        CashierViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> field = viewModel != null ? viewModel.payMoenyText : null;
                // Moves the slot-0 listener to the current field, or drops it when the model or
                // the field is null, so a swapped model stops driving the old text.
                updateRegistration(0, field);
                payMoenyText = field != null ? field.get() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> field = viewModel != null ? viewModel.payButtonText : null;
                updateRegistration(1, field);
                payButtonText = field != null ? field.get() : null;
            }
            // Not observed: a new hasSePay value shows only after setViewModel or invalidateAll.
            hasSePay = viewModel != null && viewModel.hasSePay;
        }
        // Example: a change to payButtonText alone sets 0x2, which passes 0xe but not 0xd or 0xc,
        // so only the button text is set.
        if ((dirtyFlags & 0xdL) != 0) {
            this.payMoneyText.setText(payMoenyText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.payButton.setText(payButtonText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.sepayLayout.setVisibility(hasSePay ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.payMoenyText
        flag 1 (0x2L): viewModel.payButtonText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
