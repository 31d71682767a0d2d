/*
 * Lets the user pick one video from a four-column grid of the device's videos and pass it on to
 * the next screen. loadVideos fetches the list and hands it to the adapter through the handler. If
 * the fragment has no activity yet, it sets pendingLoad, and onActivityCreated replays the load
 * after initViews has built the adapter. The import button checks the single checked item, then
 * follows a boolean resource. One branch opens the playback screen directly. The other transcodes
 * the file with a progress dialog and opens the trim screen, and cancelling that dialog cancels
 * the running transcoder.
 */
package cn.com.elrotor.mobile.qiniu.videoedit.choose;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.qiniu.common.ShortVideoSettings;
import cn.com.elrotor.mobile.qiniu.common.VideoEditUtil;
import cn.com.elrotor.mobile.qiniu.common.VideoEditerMgr;
import cn.com.elrotor.mobile.qiniu.short_video.R;
import cn.com.elrotor.mobile.qiniu.upload.PlaybackActivity;
import cn.com.elrotor.mobile.qiniu.videoedit.VideoTrimActivity;
import cn.com.elrotor.mobile.qiniu.videoedit.choose.bean.VideoFileBean;
import cn.com.elrotor.mobile.qiniu.view.CustomProgressDialog;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.ArrayList;

public class ChooseVideoFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "VideoChooseFragment";
    /**
     * Null until initViews runs, so neither the handler nor importSelectedVideo may run before
     * onActivityCreated.
     */
    public ChooseVideoListAdapter adapter;
    /**
     * loadVideos sends its messages here, always with an ArrayList<VideoFileBean> in obj. The adapter
     * must already exist, which initViews guarantees before any load runs. The transcode callbacks
     * post their runnables here too.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ArrayList<VideoFileBean> list = (ArrayList<VideoFileBean>) msg.obj;
            adapter.setVideos(list);
        }
    };
    /**
     * Replaced by each transcodeVideo call, so cancelTranscode only reaches the most recent
     * transcode.
     */
    public PLShortVideoTranscoder transcoder;
    /**
     * Built once in initViews; every transcode callback dismisses or updates this dialog.
     */
    public CustomProgressDialog progressDialog;
    /**
     * Set when loadVideos runs before the fragment has an activity, and read once in
     * onActivityCreated to run the deferred load.
     */
    public boolean pendingLoad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_video,null);
    }

    /**
     * Runs when the progress dialog is cancelled; if no transcode was ever started it does
     * nothing.
     */
    private void cancelTranscode(DialogInterface dialog) {
        if(transcoder != null){
            transcoder.cancelTranscode();
        }
    }

    public final void importSelectedVideo() {
        // Null when no item is flagged selected, in which case the button press is silently
        // ignored.
        VideoFileBean videoFileBean = adapter.getCheckedVideo();
        if(videoFileBean == null){
            return;
        }
        // Checks run in order, a damaged file and then a missing file, and each shows its own
        // message and stops before any screen is opened.
        if(VideoEditUtil.isVideoDamaged(videoFileBean)){
            VideoEditUtil.showMessage(getActivity(),"该视频文件已经损坏");
            return;
        }

        final File file = new File(videoFileBean.getFilePath());
        if(!file.exists()){
            VideoEditUtil.showMessage(getActivity(),"选择的文件不存在");
            return;
        }
        // A boolean resource picks the branch: when true the file is opened directly without
        // transcoding.
        if (getResources().getBoolean(R.bool.is_free_short_video)) {
            // 如果是免费版
            PlaybackActivity.start(getActivity(), videoFileBean.getFilePath(), getArguments().getString("upload_scene"));
            // Finishing the host activity closes the chooser once the next screen is started.
            getActivity().finish();
        }else{
            // 需要付费的SDk,进行导入后裁剪压缩等操作
            transcodeVideo(videoFileBean.getFilePath());
        }
    }


    public final void transcodeVideo(final String filePath) {
        // The output location comes from ShortVideoSettings, not from the source file.
        String dstPath = ShortVideoSettings.getTranscodeFilePath();
        transcoder = new PLShortVideoTranscoder(getContext(), filePath, dstPath);
        PLMediaFile mediaFile = new PLMediaFile(filePath);
        int originWidth = mediaFile.getVideoWidth();
        int originHeight = mediaFile.getVideoHeight();
        int dstWidth = originWidth;
        int dstHeight = originHeight;
        // Scales so the shorter side is at most 720, keeping the aspect ratio: 1920x1080 becomes
        // 1280x720, and 1080x1920 becomes 720x1280; square videos and any side at or below 720
        // keep their size.
        int limit = 720;
        if (originWidth > originHeight) {
            if (originHeight > limit) {
                dstWidth = (int) ((double) limit / originHeight * originWidth);
                dstHeight = limit;
            }
        } else if (originWidth < originHeight) {
            if (originWidth > limit) {
                dstHeight = (int) ((double) limit / originWidth * originHeight);
                dstWidth = limit;
            }
        }
        // Every callback is moved onto the UI thread because each one touches the dialog, shows a
        // toast or starts an activity; once the fragment has left its activity, they do nothing.
        boolean result = transcoder.transcode(
                dstWidth,
                dstHeight,
                2560000,
                new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(final String destFile) {
                        handler.post(() -> {
                            if (isAdded()) onSaveSuccess(destFile);
                        });
                    }

                    @Override
                    public void onSaveVideoFailed(final int errorCode) {
                        handler.post(() -> {
                            if (isAdded()) onSaveError(errorCode);
                        });
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        handler.post(() -> {
                            if (isAdded()) onSaveCancel();
                        });
                    }

                    @Override
                    public void onProgressUpdate(float percentage) {
                        handler.post(() -> {
                            if (isAdded()) updateProgress(percentage);
                        });
                    }

                    private void onSaveSuccess(String filePath) {
                        progressDialog.dismiss();

                        VideoTrimActivity.start(getActivity(),filePath,getArguments().getString("upload_scene"));
                        getActivity().finish();
                    }

                    private void updateProgress(float percentage) {
                        progressDialog.setProgress((int) (100 * percentage));
                    }

                    private void onSaveError(int errorCode) {
                        progressDialog.dismiss();
                        MyToast.show(getContext(),"errorCode : " + errorCode);
                    }

                    private void onSaveCancel() {
                        progressDialog.dismiss();
                    }
                });
        // The progress dialog is shown only when the transcoder accepted the job; otherwise a
        // failure toast is shown and no callback is expected.
        if (result) {
            progressDialog.show();
        } else {
            MyToast.show(getContext(), "转码失败！");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first, because a replayed load posts to the handler, which needs the
        // adapter.
        initViews();
        if(pendingLoad){
            loadVideos();
        }
    }

    public final void initViews() {
        getView().findViewById(R.id.btn_import).setOnClickListener(this);
        progressDialog = new CustomProgressDialog(getContext(),"转码中...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTranscode(dialog);
            }
        });
        final RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter = new ChooseVideoListAdapter(getActivity()));
        // With multi-select off, taps go through selectItem, which clears the previous choice, so
        // getCheckedVideo finds the tapped item.
        adapter.setMultiSelect(false);
    }

    public void loadVideos() {
        // 使用 handler，加载完数据后，在 handleMessage 中处理数据
        if(getActivity() == null){
            pendingLoad = true;
            return;
        }
        // The query runs on the calling thread; only the delivery of the result goes through the
        // handler.
        ArrayList<VideoFileBean> videoFileBeans = VideoEditerMgr.getAllVideoFiles(getActivity());
        Message message = new Message();
        message.obj = videoFileBeans;
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_import){
            importSelectedVideo();
        }
    }

}
