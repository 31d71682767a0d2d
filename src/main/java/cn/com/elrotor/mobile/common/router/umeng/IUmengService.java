/*
 * ARouter provider contract for setting up with a Context and saved state, handling incoming Uris,
 * supplying a Fragment and parsing deep links. Parsing a deep link can throw
 * UnsupportedEncodingException.
 */
package cn.com.elrotor.mobile.common.router.umeng;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.UnsupportedEncodingException;

public interface IUmengService extends IProvider {

    public void init(Context context,Bundle savedInstanceState);

    public void handleUri(Uri uri);

    public Fragment getFragment();

    public void parseDeepLink(Uri appIndexUrl) throws UnsupportedEncodingException;
}
