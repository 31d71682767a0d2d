/*
 * Prompt for an updated privacy policy, built on XPopup's BasePopupView. The constructor inflates
 * the layout and wires two buttons. Agreeing stores the version passed in and closes the popup.
 * Disagreeing closes it and then finishes the Activity found from the popup's context, together
 * with the Activities below it in the task that share its affinity.
 */
package cn.com.elrotor.mobile.common.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * 隐私政策更新提示：同意后记下该版本并关闭；不同意则退出应用。
 */
public class BenPopupView extends BasePopupView {

    public BenPopupView(Context context, int privacyPolicyVersion) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.popup_privacy_policy_update, this, false);
        content.findViewById(R.id.btn_privacy_agree).setOnClickListener(v -> {
            // Only this listener writes the version; the disagree path leaves the stored value as
            // it was.
            SharedPreferencesTools.setPrivacyPolicyVersion(privacyPolicyVersion);
            dismiss();
        });
        content.findViewById(R.id.btn_privacy_disagree).setOnClickListener(v -> {
            dismiss();
            // The popup's context may be a wrapper, so the Activity is searched for; when none is
            // found, the popup just closes and the app keeps running.
            Activity activity = CommonTools.getActivity(getContext());
            if (activity != null) {
                // finishAffinity finishes this Activity and the ones below it in the same task
                // that share its affinity.
                activity.finishAffinity();
            }
        });
        setContent(content, false);
    }
}
