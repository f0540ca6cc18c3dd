package app.moments.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Contents of the moment-interactions, moments and user-moments top bars that MomentLambda
// draws for kinds 0 to 3.
object MomentsTopBarIcons {
    @JvmField val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }

    /** Title of the moment-interactions top bar (kind 1). */
    @JvmField val interactionsTitle: @Composable () -> Unit = { Text("我的近况") }
}
