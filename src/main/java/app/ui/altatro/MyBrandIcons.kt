package app.ui.altatro

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Back-button content of the my-brand screen's top bar, drawn inside the IconButton that
// app.moments.ui.MomentLambda builds for it.

private val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }

object MyBrandIcons { @JvmField val icon = backIcon }
