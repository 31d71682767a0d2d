package cn.com.elrotor.mobile.base.model;

import android.content.Context;

/** A model's life: created with a context, destroyed when its screen goes. */
public interface BaseModelInterface {
    void create(Context context);

    void destroy();
}
