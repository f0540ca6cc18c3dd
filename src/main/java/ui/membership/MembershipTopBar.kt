package ui.membership

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Top bar of the membership screens: back, a title and an optional action on the right. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MembershipTopBar(onBackClick: () -> Unit, onMoreClick: (() -> Unit)? = null, title: String = "Dokki 会员", actionText: String = "记录") {
    TopAppBar(
        title = { Text(title, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = {
            if (onMoreClick != null) TextButton(onClick = onMoreClick) { Text(actionText) }
        }
    )
}
