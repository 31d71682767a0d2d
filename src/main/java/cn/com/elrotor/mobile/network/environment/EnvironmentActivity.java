package cn.com.elrotor.mobile.network.environment;

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;

/** Which backend environment the app talks to (the setting server_environment); no screen here. */
public class EnvironmentActivity {
    public static boolean isReleaseEnvironment() {
        return KotlinCoroutineBaseNetworkApi.Companion.isReleaseServer();
    }

    public static boolean isTestEnvironment() {
        return !isReleaseEnvironment();
    }
}
