/*
 * Binds each item to a cell that holds a title and a cover loaded by Glide, and passes taps to
 * IVideoClicked with the cell's position. The list is held by reference, so a caller may change it
 * and then notify, or swap it out through setItems.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import com.bumptech.glide.Glide;

import java.util.List;

/** The grid of witness videos: cover and title; a tap opens the video at its position. */
public class WitnessHomeRecyclerViewAdapter extends RecyclerView.Adapter<WitnessHomeRecyclerViewAdapter.ViewHolder> {
    /**
     * Every entry must be a WitnessVideoViewModel, because onBindViewHolder casts each one.
     */
    private List<BaseViewModel> items;
    private final IVideoClicked videoClicked;

    public WitnessHomeRecyclerViewAdapter(List<BaseViewModel> items, IVideoClicked videoClicked) {
        this.items = items;
        this.videoClicked = videoClicked;
    }

    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_witness_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Witness witness = ((WitnessVideoViewModel) items.get(position)).witness;
        holder.title.setText(witness.title);
        Glide.with(holder.cover).load(witness.pic).into(holder.cover);
        // The position is read when the tap happens, not when the cell is bound, so it stays right
        // after items shift without a rebind.
        holder.itemView.setOnClickListener(v -> videoClicked.openDetail(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the cover and title views, so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
