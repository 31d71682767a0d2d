/*
 * Shows a grid of videos with a thumbnail, a duration label and a selected marker, and records
 * which items the user taps. The selected state lives on each VideoFileBean's own flag, and the
 * checked-video getters scan those flags. In single-select mode selectItem keeps one flagged item
 * and remembers its index in selectedPosition. In multi-select mode toggleSelection flips the flag
 * and keeps selectedVideos in step, matching items by file path.
 */
package cn.com.elrotor.mobile.qiniu.videoedit.choose;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.qiniu.common.Utils;
import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.qiniu.videoedit.choose.bean.VideoFileBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class ChooseVideoListAdapter extends RecyclerView.Adapter<ChooseVideoListAdapter.ViewHolder> {
    /**
     * Chooses in onItemClick between toggleSelection and selectItem; false unless setMultiSelect
     * is called.
     */
    public boolean multiSelectMode;
    public Context context;
    public ArrayList<VideoFileBean> videos = new ArrayList<>();
    /**
     * Index into videos of the single-mode selection, or -1 when none; setVideos resets it because
     * old indices no longer apply.
     */
    public int selectedPosition = -1;
    /**
     * Maintained only by toggleSelection; selectItem never updates it.
     */
    public ArrayList<VideoFileBean> selectedVideos = new ArrayList<>();

    public ChooseVideoListAdapter(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public ChooseVideoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = View.inflate(viewGroup.getContext(), R.layout.item_choose_video, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseVideoListAdapter.ViewHolder viewHolder, int i) {
        final VideoFileBean videoFileBean = videos.get(i);

        final ImageView selectedIcon = ViewHolder.getSelectedIcon(viewHolder);
        // Visibility follows the bean's flag, so a rebind after notifyItemChanged shows the new
        // selection state.
        selectedIcon.setVisibility(videoFileBean.isSelected()?View.VISIBLE:View.GONE);

        // Items whose file type is 1 show no duration; for others the value is divided by 1000
        // before formatting, so 65000 becomes 65.
        if(videoFileBean.getFileType() == 1){
            viewHolder.durationView.setText("");
        }else{
            viewHolder.durationView.setText(Utils.formatDuration(videoFileBean.getDuration()/1000));
        }

        // Glide loads the local file as a file Uri into the thumbnail, center-cropped, using the
        // view's own context.
        final Context context = viewHolder.thumbView.getContext();
        Glide.with(context).load(
                Uri.fromFile(new File(videoFileBean.getFilePath()))
        ).apply(
                new RequestOptions().centerCrop()
        ).into(
                viewHolder.thumbView
        );
        // Only the thumbnail reacts to taps, and the position captured is the one given at bind
        // time.
        viewHolder.thumbView.setOnClickListener( (v) -> onItemClick(i,v));
    }

    private void onItemClick(int i, View v) {
        if(multiSelectMode){
            // 多选状态中,更新选中或取消选中
            toggleSelection(i);
        }else{
            // 单选模式
            selectItem(i);
        }
    }

    public void selectItem(int i) {
        // Clears the previous bean's flag so at most one item stays selected through this path.
        if (selectedPosition != -1) {
            // 把之前选中的置位未选中状态
            videos.get(selectedPosition).setSelected(false);
        }
        // Redraws the old slot so its marker disappears.
        notifyItemChanged(selectedPosition);
        // 把选中的item置位选中状态
        videos.get(i).setSelected(true);
        notifyItemChanged(i);
        selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Copies the caller's items into the adapter's own list rather than keeping the caller's list,
     * and forgets the earlier single selection, whose index belongs to the old list. If the copy
     * throws, for example on a null argument, the list stays empty and the grid is still refreshed.
     */
    public void setVideos(ArrayList<VideoFileBean> videos) {
        selectedPosition = -1;
        try {
            this.videos.clear();
            // Copies references, so the beans, and their selected flags, are shared with the
            // caller.
            this.videos.addAll(videos);
        }catch(Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the flags in list order, so it works in either mode; returns an empty list when
     * nothing is selected.
     */
    public ArrayList<VideoFileBean> getCheckedVideos(){
        ArrayList<VideoFileBean> checked = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).isSelected()){
                checked.add(videos.get(i));
            }
        }
        return checked;
    }

    /**
     * Returns the first flagged item in list order, or null, which the fragment treats as no
     * selection.
     */
    public VideoFileBean getCheckedVideo(){
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).isSelected()){
                return videos.get(i);
            }
        }
        return null;
    }

    public void toggleSelection(int position){
        // Recreated here if it was ever set to null.
        if(selectedVideos == null){
            selectedVideos = new ArrayList<>();
        }
        final VideoFileBean videoFileBean = videos.get(position);
        if(videoFileBean.isSelected()){
            videoFileBean.setSelected(false);
            // 从已选列表中移除该视频
            for (int i = 0; i < selectedVideos.size(); i++) {
                // Matches by file path rather than by identity, and removes only the first match.
                if(selectedVideos.get(i).getFilePath().equals(videoFileBean.getFilePath())){
                    selectedVideos.remove(i);
                    break;
                }
            }
        }else{
            videoFileBean.setSelected(true);
            // Appended in tap order, so this list keeps the order of selection, unlike
            // getCheckedVideos.
            selectedVideos.add(videoFileBean);
        }
        notifyItemChanged(position);
    }

    public ArrayList<VideoFileBean> getSelectedVideos(){
        // Returns the adapter's own list, so a caller's changes affect the adapter's selection
        // record.
        return selectedVideos;
    }

    public void setMultiSelect(boolean multiSelect){
        this.multiSelectMode = multiSelect;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public final ImageView thumbView;
        public final TextView durationView;
        public final ImageView selectedView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            durationView =  itemView.findViewById(R.id.tv_duration);
            selectedView = itemView.findViewById(R.id.iv_selected);
        }

        /**
         * Returns the holder's selected-marker view; the two helpers below do the same for the
         * thumbnail and the duration label.
         */
        public static ImageView getSelectedIcon(ViewHolder viewHolder) {
            return viewHolder.selectedView;
        }

        public static ImageView getThumbImage(ViewHolder holder) {
            return holder.thumbView;
        }

        public static TextView getDurationText(ViewHolder holder) {
            return holder.durationView;
        }
    }

}
