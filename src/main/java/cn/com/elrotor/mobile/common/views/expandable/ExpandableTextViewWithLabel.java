/*
 * Shows a label (text plus icon) next to an ExpandableTextView, inflated through data binding and
 * styled from XML attributes. The two-argument constructor inflates the binding, adds its root
 * view, applies attributes with readAttributes, then installs the expand listener. readAttributes
 * uses binding, so it only works after inflation. It reads the label and body settings from the
 * ExpandableTextView styleable, then passes the same AttributeSet to the inner view's
 * initAttributes.
 */
package cn.com.elrotor.mobile.common.views.expandable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ExpandableWithLabelLayoutBinding;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;

public class ExpandableTextViewWithLabel extends RelativeLayout {

    /**
     * Returns at once when attrs is null, which is what the Context-only constructor passes. In
     * that case the label keeps its layout defaults and the inner view's initAttributes is never
     * called.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);

        if (ta == null)
            return;
        int label = R.styleable.ExpandableTextView_label;
        if (ta.hasValue(label)) {
            binding.labelText.setText(ta.getString(label));
        }
        int label_color = R.styleable.ExpandableTextView_label_TextColor;
        if (ta.hasValue(label_color)) {
            binding.labelText.setTextColor(ta.getColor(label_color, Color.BLACK));
        }
        int label_size = R.styleable.ExpandableTextView_label_TextSize;
        int defaultLabelSize = 14;
        if (ta.hasValue(label_size)) {
            // getDimensionPixelSize already converts the attribute to whole pixels, so the size is
            // applied with COMPLEX_UNIT_PX rather than as sp. For example, 14sp at a scaled
            // density of 3 becomes 42 px.
            float height = ta.getDimensionPixelSize(label_size, defaultLabelSize);
            binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
        }
        int label_icon = R.styleable.ExpandableTextView_label_icon;
        if (ta.hasValue(label_icon)) {
            binding.labelIcon.setImageDrawable(ta.getDrawable(label_icon));
        }
        if (ta.hasValue(label_size)) {
            float height = ta.getDimensionPixelSize(label_size, defaultLabelSize);
            binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
        }

        int etv_size = R.styleable.ExpandableTextView_etv_TextSize;
        int defaultEtvSize = 14;
        if (ta.hasValue(etv_size)) {
            float height = ta.getDimensionPixelSize(etv_size, defaultEtvSize);
            binding.expandableTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
        }
        // The TypedArray is recycled once this view has read its values. The inner view receives
        // the raw AttributeSet, not this array.
        ta.recycle();
        binding.expandableTextView.initAttributes(context, attrs);
    }

    /**
     * Set by the two-argument constructor, which the Context-only one calls.
     */
    public ExpandableWithLabelLayoutBinding binding;

    public ExpandableTextViewWithLabel(Context context) {
        this(context, null);
    }

    public ExpandableTextViewWithLabel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent lets the root's layout parameters be resolved, while
        // attachToRoot false leaves the add to the explicit addView below. Without that call
        // nothing would be shown.
        binding = DataBindingUtil.inflate(inflater, R.layout.expandable_with_label_layout, this, false);
        this.addView(binding.getRoot());
        readAttributes(context, attrs);
        setupExpandListener();
    }

    /**
     * Both callbacks are empty, so expanding or shrinking has no effect here beyond the inner
     * view's own behaviour.
     */
    public void setupExpandListener() {
        binding.expandableTextView.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {

            }

            @Override
            public void onShrink(ExpandableTextView view) {

            }
        });
    }

    /**
     * Both getters return the same inner view.
     */
    public ExpandableTextView getExpandTextView() {
        return binding.expandableTextView;
    }
    public ExpandableTextView getExpandableTextView() {
        return binding.expandableTextView;
    }
}
