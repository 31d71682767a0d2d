package cn.com.elrotor.composebase.mvvm.composablemodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/** Base of the list items' view models: the router ids and the read state kept in the read history. */
public class BaseComposableModel {
    /** The preferences file of the read history. */
    public static final String SP_NEWS_READ_HISTORY = "news_read_history";

    private transient MutableState<Boolean> read;

    public String getBaseRouterId() {
        return "";
    }

    public String getBaseRouterClassId() {
        return "";
    }

    public MutableState<Boolean> isRead() {
        if (read == null) {
            read = SnapshotStateKt.mutableStateOf(SharedPreferencesTools.getNewsReadHistory(getBaseRouterId()),
                    SnapshotStateKt.structuralEqualityPolicy());
        }
        return read;
    }
}
