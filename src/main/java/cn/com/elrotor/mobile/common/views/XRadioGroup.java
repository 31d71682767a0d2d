/*
 * LinearLayout that keeps one checked RadioButton among all its descendants. attach walks a view
 * tree and gives each RadioButton an id and the shared child listener. onFinishInflate covers
 * inflated children, and the hierarchy listener covers direct children added later. When a button
 * becomes checked, setCheckedId unchecks the previous one by id and reports the new id.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：与 RadioGroup 一样只允许一个 RadioButton 选中，但 RadioButton 可以嵌在任意层的子布局里。
 */
public class XRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    /**
     * Set while this class unchecks the old button, so the callback that follows is not handled as
     * a user change.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        // Only a button turning on matters; turning off comes from setCheckedId itself or from
        // outside code unchecking a button.
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        setCheckedId(button.getId());
    };

    public XRadioGroup(Context context) {
        this(context, null);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children trigger this. Direct children added during inflation pass
                // through here and again in onFinishInflate, where attaching twice just reinstalls
                // the same listener. Buttons added later deeper inside a nested layout are not
                // attached by this listener.
                attach(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks the whole tree once inflation is done, so buttons nested in child layouts are
        // reached too.
        attach(this);
    }

    /** 给 view 及其子孙里的 RadioButton 装上监听 */
    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // Every button needs an id, because the checked state is tracked by id and the old
                // button is looked up with findViewById.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                // If several buttons are checked in the layout, each one attached later unchecks
                // the one before it, so the last one in tree order stays checked.
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        // Passing the same id again does nothing and does not call the listener.
        if (id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            // findViewById searches this group's whole subtree; if the old button has been removed
            // it is not found, and nothing is unchecked.
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) {
                // The flag brackets setChecked(false), so the resulting call into childListener
                // returns early.
                protectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            // The listener hears only changes to a new id; nothing here sets checkedId back to
            // NO_ID.
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }
}
