package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication

/** A main tab: its id in the app config and its name. */
class MainTab(val id: String, val name: String)

/** The app's main page: the selected main tab's page over the row of main tabs. */
object mainPage {
    /** The main tabs, in the order of the app config. */
    val tabs = mutableStateListOf<MainTab>()

    /** Each area's page, by the id of its main tab. */
    val pages = mutableMapOf<String, @Composable () -> Unit>()

    @Composable
    fun Content() {
        var selected by rememberSaveable { mutableStateOf(0) }
        val tab = tabs.getOrNull(selected)
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                val page = tab?.let { pages[it.id] }
                if (page != null) page() else Text(tab?.name ?: ComposeBaseApplication.sAppName ?: "")
            }
            Row(Modifier.fillMaxWidth().background(Color(0xFFF5F5F5))) {
                tabs.forEachIndexed { index, mainTab ->
                    Text(mainTab.name, Modifier.weight(1f).clickable { selected = index }.padding(vertical = 12.dp),
                        color = if (index == selected) Color(0xFFD32F2F) else Color(0xFF333333),
                        textAlign = TextAlign.Center)
                }
            }
        }
    }
}
