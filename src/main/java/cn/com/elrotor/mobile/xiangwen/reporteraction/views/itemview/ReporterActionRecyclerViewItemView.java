/*
 * List item view for one reporter action: it inflates reporter_action_view, hands its model to the
 * data binding for display, and when the root is tapped opens XiangWenDetailActivity with the
 * article's fields as extras.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

public class ReporterActionRecyclerViewItemView extends BaseNewsListItemView<ReporterActionViewBinding, ReporterActionRecyclerViewItemViewModel> {

    public ReporterActionRecyclerViewItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {

        return R.layout.reporter_action_view;
    }

    @Override
    public void setDataToView(ReporterActionRecyclerViewItemViewModel itemViewModel) {
    	dataBinding.setViewModel(itemViewModel);
	}

//用来监听 根布局点击 的事件。
	@Override
	public void onRootClick(View v) {
	    // The id, type, url and title extras are read from the inherited viewModel, and
	    // is_complaint is always false from this list; the activity is started through the tapped
	    // view's context.
	    Intent intent = new Intent(v.getContext(), XiangWenDetailActivity.class);
	    //跳转到指定article
	    intent.putExtra("id",viewModel.id);
	    intent.putExtra("type",viewModel.type);
	    intent.putExtra("url",viewModel.url);
	    intent.putExtra("title",viewModel.title);
	     	intent.putExtra("is_complaint",false);
	    //上下文,启动
	    v.getContext().startActivity(intent);
	}
}
