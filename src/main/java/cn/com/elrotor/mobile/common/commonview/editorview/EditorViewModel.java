package cn.com.elrotor.mobile.common.commonview.editorview;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The editor's recommendations (主编推荐): the recommended news, and where "more" leads: the list
 * of jumpId when jumpWithId, else the recommendation list when jumpToList.
 */
public class EditorViewModel extends BaseViewModel {
    public boolean jumpWithId;
    public String jumpId;
    public boolean jumpToList;
    public List<BaseViewModel> dataList = new ArrayList<>();
}
