package cn.com.elrotor.composebase.mvvm.model;

import cn.com.elrotor.composebase.beans.BaseBean;

/** Receives what an {@link MvvmBaseModel} loaded, with the paging state of that load. */
public interface IBaseModelListener<T> {
    void onLoadFinish(MvvmBaseModel<?, ?> model, T data, PagingResult... pageResult);

    void onLoadFail(MvvmBaseModel<?, ?> model, BaseBean bean, PagingResult... pageResult);
}
