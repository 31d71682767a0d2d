package cn.com.elrotor.composebase.utils.timeline

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The parts of one timeline node, drawn on the node's canvas around its centre: the circle, the
 * line from the top edge to the circle, the line from the circle to the bottom edge, and a line
 * through the whole height for a spacer. A bordered (hollow) line is drawn as its outline.
 */
object SingleNodeDrawings {
    fun drawNodeCircle(scope: DrawScope, circleType: TimelineView.CircleType, color: Color, radius: Float) {
        with(scope) {
            when (circleType) {
                TimelineView.CircleType.SOLID -> drawCircle(color, radius, center)
                // A solid centre inside a faded ring.
                TimelineView.CircleType.CENTER_SOLID_BORDER_ALPHA -> {
                    drawCircle(color.copy(alpha = 0.3f), radius, center)
                    drawCircle(color, radius / 2f, center)
                }
            }
        }
    }

    fun drawStartLine(scope: DrawScope, hasBorder: Boolean, color: Color, lineWidth: Float, radius: Float) {
        drawLine(scope, hasBorder, color, lineWidth, 0f, scope.center.y - radius)
    }

    fun drawEndLine(scope: DrawScope, hasBorder: Boolean, color: Color, lineWidth: Float, radius: Float) {
        drawLine(scope, hasBorder, color, lineWidth, scope.center.y + radius, scope.size.height)
    }

    fun drawSpacerLine(scope: DrawScope, hasBorder: Boolean, color: Color, lineWidth: Float) {
        drawLine(scope, hasBorder, color, lineWidth, 0f, scope.size.height)
    }

    /** A vertical line lineWidth wide, centred, from top to bottom (nothing if it has no length). */
    private fun drawLine(scope: DrawScope, hasBorder: Boolean, color: Color, lineWidth: Float, top: Float, bottom: Float) {
        if (bottom <= top) return
        val topLeft = Offset(scope.center.x - lineWidth / 2f, top)
        val size = Size(lineWidth, bottom - top)
        if (hasBorder) {
            scope.drawRect(color, topLeft, size, style = Stroke(width = 1f))
        } else {
            scope.drawRect(color, topLeft, size)
        }
    }
}
