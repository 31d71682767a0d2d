/*
 * Base activity for Compose screens. onCreate calls initView before setContent and then lays out a
 * white, full-screen Column with ActionBar above Content. Subclasses must supply Content, may
 * override initView for set-up that Content depends on, and can hide the bar with
 * usesDefaultActionBar or replace it by overriding ActionBar. The bar's title comes from
 * getPageTitle, which falls back to getChannelName, and that is empty unless overridden.
 */
package cn.com.elrotor.composebase.mvvm.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText

/**
 * Base of the Compose screens: after initView, shows the action bar (by default a back button and
 * the page title) above the screen's Content.
 */
abstract class BaseComposeActivity : AppCompatActivity() {
    open val usesDefaultActionBar: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the first composition, so any state initView prepares is in place when
        // Content first composes.
        initView()
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
                ActionBar()
                Content()
            }
        }
    }

    open fun initView() {}

    /** The title of the default action bar; the channel's name unless a screen names its page. */
    open fun getPageTitle(): String = getChannelName()

    open fun getChannelName(): String = ""

    @Composable
    abstract fun Content()

    @Composable
    open fun ActionBar() {
        // Emitting nothing here lets Content take the full height of the Column.
        if (!usesDefaultActionBar) return
        // The bar is a 44dp Box. The back button is aligned to the start and the title is centred
        // on the whole width, not on the space left after the button.
        Box(modifier = Modifier.fillMaxWidth().height(44.dp)) {
            // finish() closes only this activity.
            IconButton(onClick = { finish() }, modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            // With maxLines 1 and VocText's default Clip overflow, a title longer than the bar is
            // cut off without an ellipsis.
            VocText(
                text = getPageTitle(),
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF191F24),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    }
}
