package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Holder of merged composable-lambda bodies of the main tabs; Java reads them as static fields.
class LockHolder private constructor() {
    companion object {
        /** Visitors page title. */
        @JvmField val j: @Composable () -> Unit = { Text("谁看过我") }
        /** Visitors page tabs (ComposableLambda2 kind 10). */
        @JvmField val k: @Composable () -> Unit = { Text("访客记录", softWrap = false, maxLines = 1) }
        @JvmField val l: @Composable () -> Unit = { Text("我的足迹", softWrap = false, maxLines = 1) }
        /** Profile page title (ComposeLambdas.topBarLambda). */
        @JvmField val i: @Composable () -> Unit = { Text("我的") }
        /** Profile page retry button label (ComposeLambdas.snackbarLambda). */
        @JvmField val retryLabel: @Composable RowScope.() -> Unit = { RetryButtonLabel() }
    }
}
