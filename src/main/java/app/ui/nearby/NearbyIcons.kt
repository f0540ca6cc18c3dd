package app.ui.nearby

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Contents of the nearby filter sheets' and screen's top-bar buttons, drawn inside the IconButton
// that app.moments.ui.MomentLambda builds (kinds 4 to 8). The sheets close, the screen goes back.

private val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "关闭") }

object AgeSelectionIcons { @JvmField val icon = closeIcon }

object EntertainmentSelectionIcons { @JvmField val icon = closeIcon }

object MoreFiltersIcons { @JvmField val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } }

object RoleSelectionIcons { @JvmField val icon = closeIcon }

object SportsSelectionIcons { @JvmField val icon = closeIcon }
