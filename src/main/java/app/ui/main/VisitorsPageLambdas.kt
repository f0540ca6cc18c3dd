package app.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Stateless bodies of the visitors page's shared composable lambdas (NearbyLambdas wraps each once;
// Java reads them as static fields).

/** The top bar's rules button icon (RowButtonContent kind 1). */
class BadgeLambdaSource private constructor() {
    companion object { @JvmField val a: @Composable () -> Unit = { Icon(Icons.Outlined.Info, contentDescription = "规则说明") } }
}

/** Label of the rules sheet's membership button. */
class ByPageBlock private constructor() {
    companion object { @JvmField val a: @Composable () -> Unit = { Text("开通会员", softWrap = false, maxLines = 1) } }
}

/** Label of the rules sheet's close button. */
class BannerContent private constructor() {
    companion object { @JvmField val a: @Composable () -> Unit = { Text("我知道了", softWrap = false, maxLines = 1) } }
}
