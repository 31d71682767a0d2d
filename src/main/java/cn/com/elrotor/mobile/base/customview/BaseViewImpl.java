/*
 * Abstract LinearLayout base for list item views. Each constructor inflates the subclass's
 * data-binding layout and attaches it, optionally wrapped in a swipe menu whose right view posts a
 * removal event. setData stores the view model, lets the subclass bind it, flushes pending
 * bindings and then calls onDataUpdated. A root click goes first to the registered IActionListener
 * with the current view model, then to onRootClick. onDestroy clears the View parent field through
 * reflection.
 */
package cn.com.elrotor.mobile.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.databinding.EasySwipeMenuLayoutBinding;

import java.lang.reflect.Field;

public abstract class BaseViewImpl<T extends ViewDataBinding, S extends BaseViewModel> extends LinearLayout implements IView<S>, View.OnClickListener {
    private IActionListener mListener;

    /**
     * Set only by setData. Until then it is null, so a root click or removal event fired before
     * setData carries null.
     */
    protected S viewModel;

    public T dataBinding;

    public BaseViewImpl(Context context) {
        super(context);
        init(false);
    }

    public IActionListener getListener() {
        return mListener;
    }

    /**
     * Every constructor calls this during superclass construction, before a subclass's own field
     * initialisers have run. Subclass overrides of setViewLayoutId and isSetRootViewClickListener
     * therefore cannot rely on subclass fields.
     */
    public void init(boolean withSwipeMenu) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A layout id of 0 skips inflation altogether and leaves dataBinding null. setData checks
        // for that case.
        if (setViewLayoutId() != 0) {
            // Inflated with attachToRoot set to false, so the root can be added either directly or
            // inside the swipe menu's main container.
            dataBinding = DataBindingUtil.inflate(layoutInflater, setViewLayoutId(), this, false);
            if (isSetRootViewClickListener()) {
                dataBinding.getRoot().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onAction(v, viewModel);
                        }
                        onRootClick(v);
                    }
                });
            }
            // Only the path without a swipe menu sets a lifecycle owner on the binding.
            if (withSwipeMenu) {
                easySwipeMenuLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.easy_swipe_menu_layout, this, false);
                easySwipeMenuLayoutBinding.main.addView(dataBinding.getRoot());
                addView(easySwipeMenuLayoutBinding.getRoot());
                // The menu's right view uses this class's onClick, which posts the removal event.
                easySwipeMenuLayoutBinding.right.setOnClickListener(this);
            } else {
                // A lifecycle owner is attached only when the context itself is one, for example
                // an activity.
                if (getContext() instanceof LifecycleOwner) {
                    dataBinding.setLifecycleOwner(((LifecycleOwner) getContext()));
                }
                addView(dataBinding.getRoot());
            }
        }
    }

    /**
     * Returns the inflated layout's root instead of the top of the window hierarchy that
     * View.getRootView normally gives.
     */
    @Override
    public View getRootView() {
        return dataBinding.getRoot();
    }

    public boolean isSetRootViewClickListener() {
        return true;
    }

    public abstract void onRootClick(View v);


    /**
     * 保存ViewModel并刷新视图
     *
     * @param data S
     */
    @Override
    public void setData(S data) {
        // The model is stored before binding so that listeners and onDataUpdated see the new
        // value. executePendingBindings applies the values now rather than on the next frame.
        this.viewModel = data;
        this.setDataToView(data);
        if (null != dataBinding) {
            dataBinding.executePendingBindings();
        }
        onDataUpdated();
    }

    public void onDataUpdated() {
    }

    /**
     * 设置ViewModel数据。
     * 由 {@link #setData(BaseViewModel)} 调用，适合做 getDataBinding().xxx =
     * xxx这样的重复代码。
     *
     * @param s viewModel
     */
    public abstract void setDataToView(S s);

    @Override
    public void setStyle(int pos) {
    }

    public BaseViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    public BaseViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(false);
    }

    public BaseViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(false);
    }

    public BaseViewImpl(Context context, boolean withSwipeMenu) {
        super(context);
        init(withSwipeMenu);
    }

    /**
     * Returning 0 means no content is inflated.
     */
    public abstract int setViewLayoutId();

    @Override
    public void setActionListener(IActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onClick(View v) {
        // Posts the current view model on RxBus as a RemoveRecyclerviewItemEvent; here it is wired
        // to the swipe menu's right view.
        RxBus.getInstance().post(new RemoveRecyclerviewItemEvent(viewModel));
    }

    @Override
    public void onDestroy() {
        //因为自定义item继承自LinearLayout,这里特意把它的 parent 置空
        try {
            // Sets View's private mParent field on this view to null by reflection, without
            // removing the view from its parent's children. A missing field or denied access is
            // only logged.
            Field parent;
            parent = View.class.getDeclaredField("mParent");
            parent.setAccessible(true);//设置mParent的可访问权限
            try {
                parent.set(BaseViewImpl.this, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stays null unless init ran with withSwipeMenu set to true.
     */
    private EasySwipeMenuLayoutBinding easySwipeMenuLayoutBinding;
}
