/*
 * Turns off press feedback for a subtree. A no-op indication is provided through LocalIndication,
 * and the ripple configuration is set to null through LocalRippleConfiguration, which covers the
 * material components that draw their own ripple.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

/** Draws nothing on press. */
private object NoIndication : IndicationNodeFactory {
    /**
     * An empty Modifier.Node draws nothing and ignores the interaction source, so pressed and
     * focused states show no visual change.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode = object : Modifier.Node() {}
    /**
     * Identity equality and a constant hash make every use compare as the same indication, so
     * Compose does not recreate the indication nodes on recomposition.
     */
    override fun equals(other: Any?): Boolean = other === this
    override fun hashCode(): Int = -1
}

/** Its content's clickables and material components show no ripple. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoRippleTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalIndication provides NoIndication,
        LocalRippleConfiguration provides null,
        content = content
    )
}
