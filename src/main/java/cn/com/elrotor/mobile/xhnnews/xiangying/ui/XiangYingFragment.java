/*
 * Hosts the shared news list as a child fragment inside a bare FrameLayout. The list comes from
 * VocServiceLoader and is asked for the xiangying class and type, with the news list type.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

/**
 * 响应栏目（classType "xiangying"）：响应类新闻的列表。
 */
public class XiangYingFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The frame needs an id because the child transaction adds the list fragment into the
        // container that has this id.
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // On recreation the child fragment manager restores the list fragment itself, so adding it
        // only on first creation keeps one list instead of two stacked ones.
        if (savedInstanceState == null) {
            NewsListParams params = new NewsListParams();
            params.classId = NewsListStringType.XIANGYING.value;
            params.type = NewsListStringType.XIANGYING.value;
            params.listType = NewsListType.News.value;
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), VocServiceLoader.load(INewsListFragmentService.class).newFragmentFromParams(params))
                    .commit();
        }
    }
}
