package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ads.TeenagerMode
import app.photos.FlagToggle
import app.region.ThemeColors
import app.ui.actions.PasswordActionFunction

/**
 * The "teenager_mode" route: what the mode restricts and a button that turns it on or off. Either
 * way a password is asked for; the first time the mode is turned on it is set (entered twice).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun teenagerModeScreen(onBackClick: () -> Unit) {
    val context = LocalContext.current
    val teenagerMode = remember { TeenagerMode.getInstance(context) }
    val enabled = teenagerMode.teenagerModeFlow.collectAsState()
    val showDialog = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmVisible = remember { mutableStateOf(false) }
    // Read on every composition, so the card and dialog follow a password set meanwhile.
    val isFirstSetup = !teenagerMode.prefs.contains("teenager_mode_password_hash")
    Scaffold(
        topBar = {
            TopAppBar(
                title = SettingsComposables3.teenagerModeTitle as @Composable () -> Unit,
                navigationIcon = { IconButton(onClick = onBackClick, content = SettingsIcons.icon) },
            )
        },
        containerColor = ThemeColors.screenBackground(),
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground()),
            ) { TeenagerModeCardContent(isFirstSetup, enabled)(this) }
            Button(
                onClick = { showDialog.value = true },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                enabled = !loading.value,
                shape = RoundedCornerShape(16.dp),
                content = TeenagerToggleButton(loading, enabled),
            )
        }
    }
    if (showDialog.value) {
        val setup = isFirstSetup && !enabled.value
        val submit = remember(setup) {
            PasswordActionFunction(context, setup, teenagerMode, { showDialog.value = false }, password, confirm, loading, enabled)
        }
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text(if (setup) "设置青少年模式密码" else "输入青少年模式密码") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    PasswordField(password, "密码", passwordVisible) { PasswordVisibilityIcon(passwordVisible).invoke(currentComposer, 0) }
                    if (setup) PasswordField(confirm, "确认密码", confirmVisible) { PasswordVisibilityIconAlt(confirmVisible).invoke(currentComposer, 0) }
                }
            },
            confirmButton = { TextButton(onClick = { submit() }, enabled = !loading.value) { Text("确定") } },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text("取消") } },
        )
    }
}

@Composable
private fun PasswordField(value: MutableState<String>, label: String, visible: MutableState<Boolean>, icon: @Composable () -> Unit) {
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        trailingIcon = { IconButton(onClick = { FlagToggle(28, visible)() }, content = icon) },
    )
}
