/*
 * Requests a set of runtime permissions for a caller. requestPermissions first checks them all and
 * calls back at once when each is held. Otherwise it adds a headless RequestFragment to the host
 * FragmentActivity. That fragment launches the system request and calls back only when every
 * permission is granted. A denial, or a context without a FragmentActivity, ends with no callback.
 */
package cn.com.elrotor.mobile.common.permission;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * 按场景申请一组权限：都已授予时直接回调；否则在所在的 FragmentActivity 上申请，全部授予后回调。
 */
public class DeclarationPermissionManager {

    /**
     * Returns the varargs array unchanged: buildPermissions(a, b) is just {a, b}.
     */
    public static String[] buildPermissions(String... permissions) {
        return permissions;
    }

    /**
     * @param scene 申请权限的场景，如 "web_calendar"
     */
    public static void requestPermissions(Context context, String scene, String[] permissions, PermissionClickCallBack callBack) {
        // Starts true, so an empty array counts as all granted; with {CAMERA, RECORD_AUDIO} and
        // only camera held, true & true & false leaves it false.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= CommonTools.hasPermission(permission);
        }
        if (granted) {
            callBack.onPermissionGranted();
            return;
        }
        if (CommonTools.getActivity(context) instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) CommonTools.getActivity(context);
            // The scene string becomes the fragment tag; commitAllowingStateLoss lets the add
            // proceed even after the activity saved its state.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new RequestFragment(permissions, callBack), scene)
                    .commitAllowingStateLoss();
        }
    }

    public interface PermissionClickCallBack {
        void onPermissionGranted();
    }

    /** 无界面的 Fragment，申请权限并等结果 */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionClickCallBack callBack;
        /**
         * Set in a field initializer because registerForActivityResult must be called before the
         * fragment is created.
         */
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        /**
         * Used when the system recreates the fragment; permissions then stay null, which onCreate
         * checks.
         */
        public RequestFragment() {
        }

        RequestFragment(String[] permissions, PermissionClickCallBack callBack) {
            this.permissions = permissions;
            this.callBack = callBack;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 重建后没有待申请的权限
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(@NonNull Map<String, Boolean> result) {
            // Removes itself first, whatever the result.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty map, as a cancelled request returns, counts as not granted, and so does any
            // single false.
            if (!result.isEmpty() && !result.containsValue(false)) {
                callBack.onPermissionGranted();
            }
        }
    }
}
