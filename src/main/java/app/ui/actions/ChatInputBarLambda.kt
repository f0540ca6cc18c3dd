/*
 * Places the given inner text field content in a Box that fills the available space, centred
 * vertically against the start edge.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * ChatInputBar 输入框装饰 lambda：在填满并靠左居中的 Box 中放置 innerTextField
 */
object ChatInputBarLambda {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {
            // This is the Box's only child, so the CenterStart alignment applies to it alone.
            innerTextField()
        }
    }
}
