package app.ui.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.ThemeStore
import app.photos.FlagToggle
import app.region.ThemeColors
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ProfileViewModel
import com.weather.react.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/**
 * The "settings" route: the settings home with its theme picker and logout dialogs. The
 * callbacks open the other settings screens; onOpenLink takes a title and a URL for the
 * WebView. A null user view model means the shared one; the profile view model is not read here.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onBlockedUsers: () -> Unit,
    onMyReports: () -> Unit,
    onDevices: () -> Unit,
    onOpenLink: (Any?, Any?) -> Unit,
    onOrders: () -> Unit,
    onMembershipPurchases: () -> Unit,
    onChangePhone: () -> Unit,
    onAccountDeletion: () -> Unit,
    onTeenagerMode: () -> Unit,
    onFriendPrivacy: () -> Unit,
    onLogout: () -> Unit,
    profileViewModel: ProfileViewModel?,
    userViewModel: UserViewModel?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val users = userViewModel ?: UserViewModel.getInstance()
    val userState = users.userState.collectAsState()
    val themeStore = remember { ThemeStore.getInstance(context) }
    val showThemeDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val authViewModel: AuthViewModel = viewModel()
    val appVersion = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    LaunchedEffect(users) { users.loadUser() }
    Scaffold(
        topBar = { SettingsScreenTopBar(onBack).invoke(currentComposer, 0) },
        containerColor = ThemeColors.screenBackground(),
    ) { padding ->
        SettingsContent(
            context, onFriendPrivacy, onBlockedUsers, onMyReports, onOrders, onMembershipPurchases, onChangePhone,
            users, userState, onDevices, themeStore.themeState, showThemeDialog, appVersion, onOpenLink,
            onTeenagerMode, onAccountDeletion, showLogoutDialog,
        )(padding)
    }
    if (showThemeDialog.value) {
        AlertDialog(
            onDismissRequest = { showThemeDialog.value = false },
            title = { Text("主题切换") },
            text = { OptionListContent(scope, themeStore, showThemeDialog, themeStore.themeState) },
            confirmButton = { TextButton(onClick = { FlagToggle(26, showThemeDialog)() }) { Text("取消") } },
        )
    }
    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            title = { Text("退出登录") },
            text = { Text("确定要退出当前账号吗？") },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        authViewModel.logout()
                        users.resetState()
                        showLogoutDialog.value = false
                        onLogout()
                    }
                }) { Text("退出", color = Color.Red) }
            },
            dismissButton = { TextButton(onClick = { FlagToggle(27, showLogoutDialog)() }) { Text("取消") } },
        )
    }
}
