/*
 * ARouter provider contract that exposes one init method for callers to invoke.
 */
package cn.com.elrotor.mobile.common.router.local;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LocalService extends IProvider {

    void init();
}
