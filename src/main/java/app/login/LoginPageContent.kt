/*
 * Builds the phone-number login and registration screen and connects it to AuthViewModel. The page
 * starts by sending a code, either from the main button or from the resend button inside the code
 * field. When authState becomes AuthStateCodeSent, the page shows the code field and starts a
 * 60-second resend countdown. Submitting the code leads to a SuccessResult, which navigates to
 * "main" and clears the back stack. The login-state flag, the countdown, the agreement flag and
 * the register flag are local state shared across the composables. The loading state disables
 * every input while a request is in flight.
 */
package app.login

import android.content.pm.PackageManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.auth.ActionHandler
import app.auth.CountdownCoroutine
import app.auth.WechatSignInButton
import app.core.ToastManager
import app.state.AuthLoading
import app.state.AuthStateCodeSent
import app.state.SuccessResult
import app.region.Regions
import app.region.ThemeColors
import app.ui.actions.RowButtonContent
import com.weather.react.viewmodel.AuthViewModel

/**
 * Silences the long-method warning for this one composable, since all its state and layout sit in
 * a single function.
 */
@Suppress("LongMethod")
@Composable
fun LoginPage(
    authViewModel: AuthViewModel,
    navController: NavController
) {
    // The context is used for toasts, for the package check near the bottom and for the two terms
    // handlers.
    val context = LocalContext.current
    val phoneNumber = remember { mutableStateOf("") }
    val inputCode = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    // False shows only the phone field and the send button. True adds the code field and turns the
    // main button into the code submit. The AuthStateCodeSent branch sets it to true, and the mode
    // toggle sets it back to false.
    val isCodeLogin = remember { mutableStateOf(false) }
    // Zero means a code may be sent. Any positive value disables both send buttons and is shown
    // through SendCodeButtonLabel.
    val countdownSeconds = remember { mutableIntStateOf(0) }

    // These two flags are set only by the sign-in button's onNeedAgreeTerms callback. Otherwise
    // they are just passed to performAppLogin and to the button-driven performCodeLogin call.
    val sendingState = remember { mutableStateOf(false) }
    val resendState = remember { mutableStateOf(false) }

    // The lifecycle-aware collection stops reading authState while the screen is below the STARTED
    // state. Every use of loginState below recomposes when it changes.
    val loginState by authViewModel.authState.collectAsStateWithLifecycle()

    // The focus requester is attached to the code field through the focusRequester modifier.
    val codeFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Register mode changes the phone label and the submit label, and it is passed into
    // performCodeLogin. Toggling it also drops the page back to the send-code step.
    val isRegisterMode = remember { mutableStateOf(false) }
    // This flag is remembered here and nothing else on this page reads it.
    val countrySelectorExpanded = remember { mutableStateOf(false) }

    // The Unit key means this collector starts once and runs for as long as LoginPage stays
    // composed. Null emissions are skipped. Each shown message is cleared in the view model right
    // after the toast.
    LaunchedEffect(Unit) {
        authViewModel.errorMessage.collect { errorMsg ->
            errorMsg?.let {
                ToastManager.showError(context, it)
                authViewModel.clearErrorMessage()
            }
        }
    }

    // The effect is keyed on loginState, so it runs again on every state change and reacts only to
    // success and code-sent. Loading and any other state fall through to the empty branch.
    LaunchedEffect(loginState) {
        when (loginState) {
            is SuccessResult<*> -> {
                ToastManager.showSuccess(context, "登录成功")
                // popUpTo the graph id with inclusive = true removes every back-stack entry,
                // including this page, so Back from "main" cannot return here. launchSingleTop
                // prevents a second "main" entry if this effect fires again.
                navController.navigate("main") {
                    popUpTo(navController.graph.id) { inclusive = true }
                    launchSingleTop = true
                }
            }
            is AuthStateCodeSent -> {
                ToastManager.showSuccess(context, "验证码已发送")
                // The sent code moves the page to code entry and starts the resend countdown.
                isCodeLogin.value = true
                countdownSeconds.intValue = 60
            }
            else -> {}
        }
    }

    // Keyed on the count: each step restarts it, until it reaches 0 and the send button is back.
    LaunchedEffect(countdownSeconds.intValue) { CountdownCoroutine(countdownSeconds)() }

    // On first composition this zeroes the countdown, resets the view model's login state and
    // empties both text fields. onDispose resets the view-model state again when the page leaves
    // the composition, so a later visit does not start from a leftover state.
    DisposableEffect(Unit) {
        countdownSeconds.intValue = 0
        authViewModel.resetLoginState()
        phoneNumber.value = ""
        inputCode.value = ""
        onDispose {
            authViewModel.resetLoginState()
        }
    }

    // The surrounding theme's colorScheme and typography are passed back in unchanged. Descendants
    // therefore see the same theme values.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme,
        typography = MaterialTheme.typography
    ) {
        // fillMaxSize together with the weighted Spacer further down pushes the alternative
        // sign-in block to the bottom of the screen.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(150.dp))

            Text(
                text = "Dokki",
                style = MaterialTheme.typography.displayLarge.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 56.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ThemeColors.fontFamily
                )
            )

            Spacer(modifier = Modifier.height(30.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label switches with register mode, but the field below behaves the same
                    // in both modes.
                    Text(
                        text = if(isRegisterMode.value) "输入注册手机号" else "手机号",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
                    )
                    // In code mode the IME action is Next, and otherwise it is Done. This field
                    // sets no keyboardActions, so either key uses the default behaviour. The field
                    // is disabled while loginState is AuthLoading.
                    OutlinedTextField(
                        value = phoneNumber.value,
                        onValueChange = { phoneNumber.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = ThemeColors.fieldColor(),
                            unfocusedContainerColor = ThemeColors.fieldColor(),
                            disabledContainerColor = ThemeColors.fieldColor(),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = if (isCodeLogin.value) ImeAction.Next else ImeAction.Done
                        ),
                        singleLine = true,
                        enabled = loginState !is AuthLoading,
                        placeholder = AuthPlaceholders.phonePlaceholder,
                        leadingIcon = {
                            CountryCodeSelector(remember { mutableStateOf(Regions.DEFAULT_COUNTRY) })
                        },
                        shape = RoundedCornerShape(12.dp)
                    )
                }

                // The code field exists only in code mode, so switching modes removes it and its
                // focus target from the composition.
                if (isCodeLogin.value) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "验证码",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
                        )
                        // The IME Done action hides the keyboard and submits, like the main
                        // button, but it calls performCodeLogin without the two flag states. The
                        // trailing button resends a code.
                        OutlinedTextField(
                            value = inputCode.value,
                            onValueChange = { inputCode.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(codeFocusRequester),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = ThemeColors.fieldColor(),
                                unfocusedContainerColor = ThemeColors.fieldColor(),
                                disabledContainerColor = ThemeColors.fieldColor(),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    keyboardController?.hide()
                                    performCodeLogin(authViewModel, phoneNumber, inputCode, agreed, isRegisterMode)
                                }
                            ),
                            singleLine = true,
                            enabled = loginState !is AuthLoading,
                            placeholder = AuthPlaceholders.codePlaceholder,
                            trailingIcon = {
                                Button(
                                    onClick = {
                                        sendCodeWithCountdown(authViewModel, phoneNumber, countdownSeconds)
                                    },
                                    enabled = phoneNumber.value.length == 11 &&
                                            countdownSeconds.intValue == 0 &&
                                            loginState !is AuthLoading,
                                    shape = RoundedCornerShape(12.dp)
                                ) {
                                    // The resend button is enabled only when three things hold:
                                    // the phone text is exactly 11 characters, the countdown is 0
                                    // and no request is loading. For example, 10 characters keep
                                    // it disabled, and right after a send the countdown of 60
                                    // keeps it disabled until it reaches 0. The length counts
                                    // characters, so spaces or a plus sign count too.
                                    SendCodeButtonLabel(loginState, countdownSeconds)
                                }
                            },
                            shape = RoundedCornerShape(12.dp)
                        )
                    }
                }

                // Only one main button exists at a time. In code mode it submits the entered code
                // and needs only a non-empty code and no loading. Otherwise it sends a code under
                // the same three conditions as the resend button.
                if (isCodeLogin.value) {
                    Button(
                        onClick = {
                            performCodeLogin(authViewModel, phoneNumber, inputCode, agreed, isRegisterMode, sendingState, resendState)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(12.dp),
                        enabled = inputCode.value.isNotEmpty() && loginState !is AuthLoading,
                        content = {RegisterLoginButtonLabel(loginState, isRegisterMode) }
                    )
                } else {
                    // performAppLogin receives the agreement state along with the phone number.
                    // Its success is what produces the AuthStateCodeSent handled above.
                    Button(
                        onClick = {
                            performAppLogin(authViewModel, phoneNumber, agreed, sendingState, resendState)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(12.dp),
                        enabled = phoneNumber.value.length == 11 &&
                                countdownSeconds.intValue == 0 &&
                                loginState !is AuthLoading,
                        content = {SendCodeButtonLabel(loginState, countdownSeconds) }

                    )
                }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both this icon and the text beside it flip the same agreed flag. That
                        // flag gates the sign-in button and is passed into both perform functions.
                        IconButton(
                            onClick = { agreed.value = !agreed.value },
                            modifier = Modifier.size(24.dp),
                            content = {DetailContinuation(agreed) }
                        )

                        Spacer(modifier = Modifier.size(4.dp))

                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "阅读并同意",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                modifier = Modifier.clickable { agreed.value = !agreed.value }
                            )

                            // Each terms link builds an ActionHandler with the context and a fixed
                            // number, then invokes it at once on click.
                            TextButton(
                                onClick = { ActionHandler(context, 13)() },
                                contentPadding = PaddingValues(horizontal = 4.dp),
                                content = AuthPlaceholders.registerButtonContent
                            )

                            Text(
                                text = "和",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                            )

                            TextButton(
                                onClick = { ActionHandler(context, 12)() },
                                contentPadding = PaddingValues(horizontal = 4.dp),
                                content = AuthPlaceholders.loginButtonContent
                            )
                        }
                    }

                    // The start padding of 27.dp lines the text up past the 24.dp icon and the
                    // 4.dp spacer above it, minus the Column's own spacing.
                    Text(
                        text = "我承诺我已满18周岁，且已明确知晓\"Dokki平台禁止未满18周岁未成年人注册使用\"的各项规定",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        modifier = Modifier.padding(start = 27.dp)
                    )
                }

                // Switches between login and registration
                TextButton(
                    onClick = {
                        inputCode.value = ""
                        isCodeLogin.value = false
                        isRegisterMode.value = !isRegisterMode.value
                        authViewModel.resetLoginState()
                    },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    content = { RowButtonContent(2, isRegisterMode)(this) }
                )
            }

            // The weight takes up all the vertical space left in the fillMaxSize Column. This
            // keeps the block below and the final spacer at the bottom whatever the form's height.
            Spacer(modifier = Modifier.weight(1f))

            // getPackageInfo throws NameNotFoundException when the named package is not installed,
            // which yields false. The check is not remembered, so it runs again on every
            // recomposition of this Column.
            val hasWeChatApp = try {
                context.packageManager.getPackageInfo("com.tencent.mm", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            // With the package missing, the whole alternative section, including its caption, is
            // left out of the layout.
            if (hasWeChatApp) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "或使用以下方式登录",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )

                    // The button is enabled only after the terms are accepted. Its
                    // onNeedAgreeTerms callback sets both sendingState and resendState to true.
                    WechatSignInButton(
                        enabled = agreed.value,
                        onNeedAgreeTerms = {
                            sendingState.value = true
                            resendState.value = true
                        },
                        authViewModel = authViewModel
                    )
                }
            }

            // The fixed bottom margin keeps the last button clear of the screen edge, below the
            // weighted spacer.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
