/*
 * Shows a two-column grid fed by a WitnessPersonalVideoListModel, with this fragment as the
 * model's network observer. The items list is handed to the adapter by reference, so onSuccess
 * edits it in place and then tells the adapter to redraw. A tap passes its position to the media
 * service together with the model's video list. The record button also hands off to the media
 * service.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.spi.SPIInstance;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The 本客 page of the news pager: the grid of the users' latest videos; a tap plays the list from
 * the tapped video, the record button starts a recording.
 */
public class BenKeHomeFragment extends Fragment implements MvvmNetworkObserver<List<BaseViewModel>> {
    /**
     * Owned here but shared with the adapter, which reads this same list object.
     */
    private final List<BaseViewModel> items = new ArrayList<>();
    private WitnessPersonalVideoListModel model;
    private WitnessHomeRecyclerViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_benke_home, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Created before the adapter, because the adapter's click lambda reads the model when a
        // tap happens.
        model = new WitnessPersonalVideoListModel(this);
        // A tap looks the video up by position in the model's list, not in items, so the two lists
        // are expected to line up.
        adapter = new WitnessHomeRecyclerViewAdapter(items, position ->
                SPIInstance.INSTANCE.getMediaService().openWitnessVideo(model.getVideos().get(position).id, null, model.getVideos(), false));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_record).setOnClickListener(v -> SPIInstance.INSTANCE.getMediaService().startRecording());
        // Starts loading as soon as the view is built; the answer comes back through onSuccess or
        // onFailure.
        model.refresh("0", "0");
        return view;
    }

    @Override
    public void onSuccess(List<BaseViewModel> page, boolean isEmpty) {
        // A page numbered 1 replaces the grid's contents; any later page is appended after them.
        if (model.getPage() == 1) {
            items.clear();
        }
        items.addAll(page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResponseThrowable e) {
    }
}
