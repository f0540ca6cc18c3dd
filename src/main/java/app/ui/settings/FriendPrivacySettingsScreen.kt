/*
 * Shows the friend privacy settings screen. It collects the view model's settings flow as state,
 * requests a load once on first composition, and renders a spinner, an error message or the
 * add-friend switch from that state. Toggling the switch only forwards the new value and the
 * Android context to the view model. The switch's checked position comes from the collected state,
 * not from local state, so it moves only when the view model publishes a new value.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.PersonSearch
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import com.weather.react.ui.settings.FriendPrivacySettingsViewModel

/**
 * 好友隐私设置页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendPrivacySettingsScreen(
    onBackClick: () -> Unit,
    modifier: Modifier? = null,
    model: FriendPrivacySettingsViewModel = viewModel()
) {
    // The context is read here during composition, because composition locals cannot be read
    // inside the switch's click lambda.
    val context = LocalContext.current
    // collectAsState recomposes the screen on each new settings value. Copying it into settings
    // makes every branch below read the same value in one pass.
    val state by model.settings.collectAsState()
    val settings = state
    
    // 初始化加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs when the screen enters composition and not on recomposition.
        // It runs again only if the screen leaves composition and comes back.
        model.loadSettings()
    }
    
    // A null modifier falls back to an empty Modifier.
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text("好友设置")
                        Text(
                            "管理好友相关的隐私设置",
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ThemeColors.background()
                )
            )
        },
        containerColor = ThemeColors.background()
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // 加载状态
            if (settings.isLoading) {
                // The loading and error blocks are independent checks. If isLoading is true and
                // errorMessage is set, both the spinner and the message show.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            
            // 错误提示
            if (settings.errorMessage != null) {
                // This is reached only when the check just above found a non-null message.
                Text(
                    text = settings.errorMessage!!,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp)
                )
            }
            
            // 加载完成后显示内容
            if (!settings.isLoading && settings.errorMessage == null) {
                // Settings content appears only when nothing is loading and no error is set. The
                // subtitle text follows the current allowAddFriend value.
                ProfileSection(
                    items = listOf(
                        ProfileSectionItem(
                            icon = Icons.Outlined.PersonSearch,
                            title = "允许加我为好友",
                            subtitle = if (settings.allowAddFriend) "允许其他人通过您的ID搜索并添加您为好友" else "不允许其他人通过您的ID搜索并添加您为好友",
                            rightContent = {
                                Switch(
                                    checked = settings.allowAddFriend,
                                    onCheckedChange = { newValue ->
                                        model.updateAllowAddFriend(context, newValue)
                                    }
                                )
                            }
                        )
                    )
                )
                
                Spacer(modifier = Modifier.height(16.dp))
                
                // This explanatory note shows under the section whatever the switch position is,
                // indented 20 dp.
                Text(
                    text = "关闭后，其他人将无法通过您的ID搜索到您，也无法通过搜索页面向您发送好友申请。但您仍然可以接受其他人发起的好友申请。",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
            }
        }
    }
}
