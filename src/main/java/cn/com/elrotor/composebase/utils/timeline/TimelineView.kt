/*
 * Draws one timeline node on a full-width Canvas whose height is half of size, in dp. The node
 * type picks which SingleNodeDrawings helpers run and in what order. FIRST draws a circle then an
 * end line, MIDDLE draws a start line, a circle and an end line, LAST draws a start line then a
 * circle, SPACER draws only a line, and BLANK draws nothing. Every helper gets the same DrawScope
 * and color, and the line helpers also get the same lineWidth and hasBorder.
 */
package cn.com.elrotor.composebase.utils.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TimelineView {
    /**
     * Picks which pieces SingleNode draws; BLANK still takes up the canvas height but paints
     * nothing.
     */
    enum class NodeType {
        FIRST,
        MIDDLE,
        LAST,
        SPACER,
        BLANK
    }

    /**
     * Passed through unchanged to drawNodeCircle; SingleNode does not inspect it.
     */
    enum class CircleType {
        SOLID, CENTER_SOLID_BORDER_ALPHA
    }

    /**
     * 绘制时间线中的单个节点
     *
     */
    @Composable
    fun SingleNode(
        color: Color,
        nodeType: NodeType,
        size: Float,
        lineWidth: Float = (0.75f * size / 2f).coerceAtMost(40f), //如果不指定，就使用默认值（size * 0.75 / 2，最大40）
        modifier: Modifier = Modifier,
        circleType: CircleType = CircleType.SOLID,
        hasBorder: Boolean = false, //是否镂空状态

    ) {
        // For size 40, the default lineWidth is 0.75 * 40 / 2 = 15 (capped at 40), and the canvas
        // is 20dp tall.
        Canvas(modifier = modifier
            .fillMaxWidth()
            .height((size / 2f).dp)) {
            // Half of size in draw units, so size 40 gives radius 20; only the circle and the
            // start and end lines use it.
            val circleRadius = size / 2f
            when (nodeType) {
                NodeType.FIRST -> {
                    // Canvas paints in call order, so the end line drawn after the circle lies
                    // over it.
                    SingleNodeDrawings.drawNodeCircle(
                        this,
                        circleType,
                        color,
                        circleRadius
                    )
                    SingleNodeDrawings.drawEndLine(
                        this,
                        hasBorder,
                        color,
                        lineWidth,
                        circleRadius
                    )
                }
                NodeType.MIDDLE -> {
                    // In MIDDLE the circle is drawn between the two lines, so it covers the start
                    // line and is covered by the end line.
                    SingleNodeDrawings.drawStartLine(
                        this,
                        hasBorder,
                        color,
                        lineWidth,
                        circleRadius
                    )
                    SingleNodeDrawings.drawNodeCircle(
                        this,
                        circleType,
                        color,
                        circleRadius
                    )
                    SingleNodeDrawings.drawEndLine(
                        this,
                        hasBorder,
                        color,
                        lineWidth,
                        circleRadius
                    )
                }
                NodeType.LAST -> {
                    SingleNodeDrawings.drawStartLine(
                        this,
                        hasBorder,
                        color,
                        lineWidth,
                        circleRadius
                    )
                    SingleNodeDrawings.drawNodeCircle(
                        this,
                        circleType,
                        color,
                        circleRadius
                    )

                }
                NodeType.SPACER -> {
                   // No radius is passed because this case draws no circle.
                   SingleNodeDrawings.drawSpacerLine(
                       this,
                       hasBorder,
                       color,
                       lineWidth
                   )
                }
                NodeType.BLANK -> {

                }
            }
        }


    }
}
