/*
 * Entry activity that gates the app on a privacy agreement. Among the ISplashComposableTask
 * implementations found by ServiceLoader, it takes the one with the smallest index and seeds
 * SplashViewModel.privacyAgreed from that task's check. It then draws either the task's content or
 * an agreement screen. Agreeing records the choice in the application and flips the state, which
 * recomposes into the task; disagreeing finishes the activity.
 */
package cn.com.elrotor.composebase.splashactivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.R
import java.util.ServiceLoader

/**
 * The launcher: asks for the privacy agreement until it is given, then shows the first
 * ISplashComposableTask by index.
 */
class SplashActivity : AppCompatActivity() {
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no registered task this is null: privacyAgreed starts false, and after agreeing
        // nothing is drawn.
        val task = ServiceLoader.load(ISplashComposableTask::class.java).minByOrNull { it.index }
        // Set on every onCreate, including after recreation. The value comes from the task's own
        // check, not from what the view model held.
        viewModel.privacyAgreed.value = task?.isPrivacyAgreed() ?: false
        setContent {
            if (viewModel.privacyAgreed.value) {
                // The second argument is always true on this path.
                task?.content?.invoke(viewModel, true)
            } else {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(stringResource(R.string.privacy_title), fontSize = 20.sp)
                    Text(stringResource(R.string.privacy_content))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        OutlinedButton(onClick = { finish() }) { Text(stringResource(R.string.privacy_disagree)) }
                        // ComposeBaseApplication.application must be set by the time of the tap,
                        // or the !! throws.
                        Button(onClick = {
                            ComposeBaseApplication.application!!.agreePrivacyAgreement()
                            viewModel.privacyAgreed.value = true
                        }) { Text(stringResource(R.string.privacy_agree)) }
                    }
                }
            }
        }
    }
}
