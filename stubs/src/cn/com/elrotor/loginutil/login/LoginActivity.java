// Stand-in for the sign-in service's login screen (Screens.LOGIN), which is not rebuilt here: it
// signs nobody in and closes at once, answering the request it was started for as cancelled.
package cn.com.elrotor.loginutil.login;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
