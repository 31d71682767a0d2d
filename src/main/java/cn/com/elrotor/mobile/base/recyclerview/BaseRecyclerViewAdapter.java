/*
 * Keeps a list of BaseViewModel items and hands each one to its holder's bind; subclasses only
 * have to create the holders.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/** A list of view models, each bound to the item view its subclass creates. */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<BaseViewModel> mItems = new ArrayList<>();

    public void setItems(List<BaseViewModel> items) {
        // The caller's list itself is stored, not a copy, so later edits to it show only after
        // another notify.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setItems counts as empty instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
