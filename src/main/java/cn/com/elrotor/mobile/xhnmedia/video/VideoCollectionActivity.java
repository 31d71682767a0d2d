/*
 * Reuses the detail screen's layout, player and lifecycle, and changes only the title and what
 * load fetches. load asks for the whole collection instead of one video. It fills the list with
 * one row per video, each row playing its own video through the inherited play, and it plays the
 * named video if one is found. A failure goes to the inherited error view, whose retry calls this
 * load again.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.xhnmedia.R;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData;

/**
 * The video collection that the media service opens, titled with the collection: lists the
 * collection's videos and plays the one the params name, then the one tapped.
 */
public class VideoCollectionActivity extends VideoDetailActivity {
    @Override
    protected String getPageTitle() {
        // Falls back to the detail title when the collection has no title. This is called from the
        // parent's onCreate, after params are read.
        return TextUtils.isEmpty(params.collectionTitle) ? super.getPageTitle() : params.collectionTitle;
    }

    @Override
    protected void load() {
        XhnRmtApi.getService(VideoApiInterface.class).getCollectionVideos(XhnRmtApi.getBaseParams(), params.collectionId)
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<XhnRmtCollectionVideoData>() {
                    @Override
                    public void onSuccess(XhnRmtCollectionVideoData answer, boolean isFromCache) {
                        tipsHelper.hideLoading();
                        ViewGroup list = findViewById(R.id.ll_videos);
                        Video named = null;
                        // Rows are added in the order of the answer, and each row keeps its own
                        // video for the tap.
                        for (Video video : answer.getData().list) {
                            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_collection_video, list, false);
                            item.setText(video.getTitle());
                            item.setOnClickListener(v -> play(video));
                            list.addView(item);
                            // Keeps the last match. TextUtils.equals treats two nulls as equal, so
                            // if the params have no videoId, a video with no vid is picked.
                            named = TextUtils.equals(video.getVid(), params.videoId) ? video : named;
                        }
                        // With no match the list still shows, but nothing plays until a row is
                        // tapped.
                        if (named != null) {
                            play(named);
                        }
                    }

                    @Override
                    public void onFailure(ResponseThrowable e) {
                        // Qualified to reach the activity's onFailure, which shows the error with
                        // retry, instead of this observer's own method.
                        VideoCollectionActivity.this.onFailure(e);
                    }
                }));
    }
}
