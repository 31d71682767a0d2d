package cn.com.elrotor.mobile.base.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.IView;

/** Holds one item view (an IView) and shows a view model in it. */
public class BaseViewHolder<S> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public void bind(S viewModel) {
        ((IView<S>) itemView).setData(viewModel);
    }
}
