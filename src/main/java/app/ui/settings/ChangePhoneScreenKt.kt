/*
 * Lays out the two-step phone-number change screen: verify the current number with a code, then
 * enter and verify a new number. ChangePhoneScreen connects the user view model and the
 * change-phone view model, gives the current phone to the change-phone model, and reacts to its
 * success and error states with toasts and callbacks. StepIndicator and StepCircle draw the
 * progress header. VerifyCurrentPhoneView and VerifyNewPhoneView render one step each from a
 * ChangePhoneUiState snapshot and report input through callbacks, so the view models own all
 * state.
 */
@file:JvmName("ChangePhoneScreenKt")

package app.ui.settings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import app.state.ChangePhoneUiState
import app.region.ThemeColors
import app.core.ToastManager
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import com.weather.react.viewmodel.ChangePhoneViewModel
import com.weather.react.viewmodel.UserViewModel

/** The route table's form: the shared user view model and the screen's own change-phone one. */
@Composable
fun ChangePhoneScreen(onBackClick: () -> Unit, onChangePhone: () -> Unit) = ChangePhoneScreen(onBackClick, onChangePhone, null, null)

/**
 * Full form of the screen, taking explicit view models so callers can inject them; null arguments
 * fall back to the shared user view model and a viewModel() instance. Success reloads the user and
 * then calls onChangePhone, so the caller handles navigation after a completed change.
 */
@Composable
fun ChangePhoneScreen(
    onBackClick: () -> Unit,
    onChangePhone: () -> Unit,
    userViewModel: UserViewModel?,
    changePhoneViewModel: ChangePhoneViewModel?
) {
    // Null view models mean the shared user view model and this screen's own change-phone one.
    val userViewModel = userViewModel ?: UserViewModel.getInstance()
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recompositions
    // and later calls from the same owner reuse one change-phone model and its state.
    val changePhoneViewModel: ChangePhoneViewModel = changePhoneViewModel ?: viewModel()
    // Both flows are collected as Compose state, so each emission from either view model
    // recomposes this screen and re-evaluates the effects' keys below.
    val userState by userViewModel.userState.collectAsState()
    val uiState by changePhoneViewModel.changePhone.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showSuccessMessage = remember {
        mutableStateOf(false)
    }
    // Taken out as its own value so the effect below restarts only when the user's phone actually
    // changes, not on every user-state emission.
    val currentPhone: String? = userState.user?.phone
    // Runs once on entry and again whenever the phone changes; while the user or phone is still
    // null, nothing is pushed, so the view model keeps whatever current phone it already had.
    LaunchedEffect(currentPhone) {
        val phone = userState.user?.phone
        if (phone != null) {
            changePhoneViewModel.setCurrentPhone(phone)
        }
    }
    // Keyed on the boolean, so the block runs when isSuccess flips and is skipped on plain
    // recompositions; the toast, user reload and onChangePhone callback therefore fire once per
    // false-to-true change, in that order.
    LaunchedEffect(uiState.isSuccess) {
        if (uiState.isSuccess) {
            showSuccessMessage.value = true
            ToastManager.showSuccess(context, "手机号更换成功！")
            // 刷新用户信息
            userViewModel.loadUser()
            onChangePhone()
        }
    }
    // Keyed on the error value, so a toast appears each time a new non-null error reaches the
    // state; a null error leaves the block doing nothing before clearError on the view model is
    // reached.
    LaunchedEffect(uiState.error) {
        uiState.error?.let { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            changePhoneViewModel.clearError()
        }
    }
    // The top bar's content is built by ChangePhoneScreenContent from onBackClick. The body
    // receives the change-phone view model and an updated-state holder for uiState, so it reads
    // the latest state without being recreated.
    Scaffold(
        topBar = {
            ChangePhoneScreenContent(onBackClick).invoke(currentComposer, 0)
        },
        containerColor = ThemeColors.screenBackground()
    ) { paddingValues ->
        ImagePickerRow(changePhoneViewModel, rememberUpdatedState(uiState))(paddingValues)
    }
}

/**
 * Draws the two steps side by side with a weighted line between them, so the line takes whatever
 * width the two fixed 100 dp step columns leave.
 */
@Composable
fun StepIndicator(currentStep: Int) {
    val isDarkTheme = isSystemInDarkTheme()

    // The connecting line uses the primary color once currentStep is 2 or more. Otherwise it takes
    // the same inactive color as StepCircle: surfaceVariant in dark theme, or the card background
    // at 60 percent alpha in light theme.
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 第一步
        StepCircle(
            stepNumber = 1,
            currentStep = currentStep,
            title = "验证当前手机号"
        )

        // 连接线
        Box(
            modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .height(2.dp)
                .background(
                    if (currentStep >= 2) MaterialTheme.colorScheme.primary
                    else if (isDarkTheme) MaterialTheme.colorScheme.surfaceVariant
                    else ThemeColors.cardBackground().copy(alpha = 0.6f)
                )
        )

        // 第二步
        StepCircle(
            stepNumber = 2,
            currentStep = currentStep,
            title = "绑定新手机号"
        )
    }
}

/**
 * One numbered circle with a caption under it, styled active or inactive by comparing its step
 * number with the current step.
 */
@Composable
fun StepCircle(
    stepNumber: Int,
    currentStep: Int,
    title: String
) {
    val isDarkTheme = isSystemInDarkTheme()
    // A step counts as active when it is the current step or one already passed. With currentStep
    // 2, step 1 gives 2 >= 1 and step 2 gives 2 >= 2, so both are active; with currentStep 1, only
    // step 1 is.
    val isActive = currentStep >= stepNumber

    Column(
        modifier = androidx.compose.ui.Modifier.width(100.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The inactive fill depends on the theme in the same way as StepIndicator's line, so the
        // circles and the line match in both themes.
        Box(
            modifier = androidx.compose.ui.Modifier
                .size(40.dp)
                .background(
                    color = if (isActive) MaterialTheme.colorScheme.primary
                    else if (isDarkTheme) MaterialTheme.colorScheme.surfaceVariant
                    else ThemeColors.cardBackground().copy(alpha = 0.6f),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The number is drawn in onPrimary over the primary fill when active, and in
            // onSurfaceVariant over the muted fill otherwise, keeping the text readable on each.
            Text(
                text = stepNumber.toString(),
                color = if (isActive) MaterialTheme.colorScheme.onPrimary
                else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))

        Text(
            text = title,
            color = if (isActive) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

/**
 * First step: after the current-phone card, shows either a send-code button or the code field with
 * a verify button, switching on showCurrentCodeInput from the state.
 */
@Composable
fun VerifyCurrentPhoneView(
    uiState: ChangePhoneUiState,
    onUpdateCode: (String) -> Unit,
    onSendCode: () -> Unit,
    onVerify: () -> Unit
) {
    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "为了保护您的账号安全，需要先验证当前绑定的手机号",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))

        // 手机号信息
        Card(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = ThemeColors.cardBackground().copy(alpha = 0.3f)
            ),
            shape = RoundedCornerShape(12.dp)
        ) {
            // The card's contents come from VerifyCurrentPhoneContent, which gets the whole state
            // snapshot.
            VerifyCurrentPhoneContent(uiState)
        }

        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))

        // 验证码部分
        if (uiState.showCurrentCodeInput) {
            // This branch is taken once showCurrentCodeInput is true; until then only the
            // send-code button below is shown.
            Text(
                text = "请输入验证码",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = androidx.compose.ui.Modifier.align(Alignment.Start)
            )

            Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))

            OutlinedTextField(
                value = uiState.currentCode,
                onValueChange = { onUpdateCode(it) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                placeholder = { Text("请输入6位验证码") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = ThemeColors.cardBackground(),
                    unfocusedContainerColor = ThemeColors.cardBackground(),
                    disabledContainerColor = ThemeColors.cardBackground(),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    disabledBorderColor = Color.Transparent
                ),
                shape = RoundedCornerShape(12.dp)
            )

            Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))

            // Verify is enabled only when no request is loading and the code has exactly 6
            // characters. For example, "12345" keeps it disabled, and the sixth digit enables it.
            Button(
                onClick = onVerify,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !uiState.isLoading && uiState.currentCode.length == 6,
                shape = RoundedCornerShape(12.dp)
            ) {
                NextStepButton(uiState)()
            }
        } else {
            // Send-code is enabled only while not loading and with currentCountdown at 0, so a
            // running countdown blocks repeat sends until it reaches zero.
            Button(
                onClick = onSendCode,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !uiState.isLoading && uiState.currentCountdown == 0,
                shape = RoundedCornerShape(12.dp)
            ) {
                SendCodeButton(uiState)()
            }
        }
    }
}

/**
 * Second step: the new phone field first, then either a send-code button or the code field with a
 * complete button, switching on showNewCodeInput.
 */
@Composable
fun VerifyNewPhoneView(
    uiState: ChangePhoneUiState,
    onUpdateNewPhone: (String) -> Unit,
    onUpdateCode: (String) -> Unit,
    onSendCode: () -> Unit,
    onComplete: () -> Unit
) {
    Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "请输入新手机号并完成验证",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))

        // 新手机号部分
        Text(
            text = "新手机号",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
            modifier = androidx.compose.ui.Modifier.align(Alignment.Start)
        )

        Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))

        // The number field is locked once showNewCodeInput is true, so the number cannot be edited
        // after a code has been requested for it.
        OutlinedTextField(
            value = uiState.newPhone,
            onValueChange = { onUpdateNewPhone(it) },
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            placeholder = { Text("请输入11位手机号") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            enabled = !uiState.showNewCodeInput,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.cardBackground(),
                unfocusedContainerColor = ThemeColors.cardBackground(),
                disabledContainerColor = ThemeColors.cardBackground(),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent
            ),
            shape = RoundedCornerShape(12.dp)
        )

        Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))

        // 验证码部分
        if (uiState.showNewCodeInput) {
            Text(
                text = "请输入验证码",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = androidx.compose.ui.Modifier.align(Alignment.Start)
            )

            Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))

            // Edits to the new code go through onUpdateCode; the field shows uiState.newCode, so
            // the text changes only when the view model emits the new value.
            OutlinedTextField(
                value = uiState.newCode,
                onValueChange = { onUpdateCode(it) },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                placeholder = { Text("请输入6位验证码") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = ThemeColors.cardBackground(),
                    unfocusedContainerColor = ThemeColors.cardBackground(),
                    disabledContainerColor = ThemeColors.cardBackground(),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    disabledBorderColor = Color.Transparent
                ),
                shape = RoundedCornerShape(12.dp)
            )

            Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))

            // Complete uses the same rule as the first step's verify button, but on newCode: not
            // loading and exactly 6 characters.
            Button(
                onClick = onComplete,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !uiState.isLoading && uiState.newCode.length == 6,
                shape = RoundedCornerShape(12.dp)
            ) {
                VerifyButtonContent(uiState)
            }
        } else {
            // Send-code also requires exactly 11 characters in newPhone, along with no loading and
            // newCountdown at 0. For example, a 10-digit entry keeps it disabled even when the
            // countdown is idle.
            Button(
                onClick = onSendCode,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !uiState.isLoading && uiState.newCountdown == 0 && uiState.newPhone.length == 11,
                shape = RoundedCornerShape(12.dp)
            ) {
                VerifyCodeButtonContent(uiState)
            }
        }
    }
}
