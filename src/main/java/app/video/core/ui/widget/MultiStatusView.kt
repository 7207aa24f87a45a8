/*
 * A FrameLayout with one added call, showContent, which makes it visible; nothing here hides it
 * again.
 */
package app.video.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a screen's content, hidden until showContent().
 */
class MultiStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun showContent() {
        visibility = VISIBLE
    }
}
