package app.ui.actions

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.weather.react.ui.chat.ChatDetailOnDispose
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.launch
import report.ui.ReportConversationScreen

/**
 * Route chat_detail/{conversationId}: top bar with the participant and menu, the message list
 * under the rules notice, the input bar, the location picker opened from the "+" sheet and the
 * report overlay opened from the menu's 举报 (so [onReport], the route's NavRouteAction 8, is not called).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatDetailScreen(
    conversationId: String,
    onBack: () -> Unit,
    onOpenProfile: (String) -> Unit,
    onReport: Function2<*, *, *>,
    tokenStore: TokenStore,
    modifier: Modifier?,
) {
    val context = LocalContext.current
    val viewModel: ChatDetailViewModel = viewModel(key = conversationId) {
        ChatDetailViewModel(conversationId, RetrofitClient.apiService, tokenStore, context.applicationContext)
    }
    val detail = viewModel.currentMessage.collectAsState()
    val sending = viewModel.sending.collectAsState()
    val error = viewModel.error.collectAsState()
    val menuExpanded = remember { mutableStateOf(false) }
    val reportRequested = remember { mutableStateOf(false) }
    val inputText = remember { mutableStateOf("") }
    val messageSent = remember { mutableStateOf(false) }
    val showLocationPicker = remember { mutableStateOf<Any?>(false) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // On screen: reload, mark read, announce; on leave: ChatDetailOnDispose.
    DisposableEffect(conversationId) {
        viewModel.viewModelScope.launch(block = ChatDetailSendLambda(viewModel, conversationId, 0))
        ChatDetailOnDispose(viewModel, scope, context.applicationContext, conversationId)
    }

    Scaffold(
        modifier = modifier ?: Modifier,
        // The top bar of ScreenContentLambda mode 0: participant title, back, overflow menu.
        topBar = {
            TopAppBar(
                title = { ChatTitleRow(detail) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
                actions = { TopBarActionsLambda(menuExpanded, detail, onOpenProfile, reportRequested)(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background()),
            )
        },
        bottomBar = { AuthScreen(viewModel, inputText, sending, messageSent, showLocationPicker)() },
        // ChatDetailContent's invoke is called as the composable it is (it is no Function3 itself).
        content = { padding -> ChatDetailContent(Modifier, viewModel, listState, ChatDetailNoop, ChatDetailNoop2, context).invoke(padding) },
    )

    if (showLocationPicker.value == true) {
        // Handed on as a plain lambda: SendLocationAction is a Function0 as well, so Kotlin's cast of it
        // to Function3 (MenuSlotLambda) would take it for a Function0 and fail.
        val sendLocation = remember(viewModel) { SendLocationAction(viewModel, messageSent) }
        LocationPickerScreen({ showLocationPicker.value = false }, { lat: Any?, lng: Any?, address: Any? -> sendLocation(lat, lng, address) }, Modifier)
    }

    // 举报 in the menu sets reportRequested: the report overlay (ComposeRenderer kind 0) covers the
    // chat until back or its own back arrow closes it.
    if (reportRequested.value) {
        BackHandler(onBack = remember { BooleanStateSetter(3, reportRequested) })
        detail.value?.let { ReportConversationScreen(conversationId, it.participant.id, it.participant.nickname, remember { BooleanStateSetter(4, reportRequested) }) }
    }

    error.value?.let { message ->
        AlertDialog(
            onDismissRequest = { viewModel.errorState.value = null },
            confirmButton = { TextButton({ viewModel.errorState.value = null }) { Text("确定") } },
            text = { Text(message) },
        )
    }
}

// Photo taps and copies need nothing more than the bubble itself does.
private val ChatDetailNoop: (Any?) -> Unit = {}
private val ChatDetailNoop2: (Any?, Any?) -> Unit = { _, _ -> }
