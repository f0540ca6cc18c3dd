/*
 * Draws the sign-in flow in Compose and sends the user's input to an AuthViewModel. A welcome
 * bottom sheet must be agreed to before the form can be used. The form switches between sign-in
 * and sign-up and has a password-reset dialog. The button calls login or register. The collected
 * authState drives the reactions: success calls back, a sent code starts a 60-second cooldown that
 * disables the button, and errors show a toast. The helpers at the end make the same view-model
 * calls from plain MutableState objects, and the code-sending and code-login helpers only act once
 * the agreement flag reads true.
 */
package app.login

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.region.Regions
import app.region.ThemeColors
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.state.AuthStateCodeSent
import app.state.ErrorState
import app.state.SuccessResult
import com.weather.react.viewmodel.AuthViewModel
import kotlinx.coroutines.delay

/** The login screens and the flag helpers the merged lambdas call as AuthScreens.x (Kotlin and Java alike). */
object AuthScreens {
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmStatic fun WelcomeModal(onAgree: () -> Unit, onDisagree: () -> Unit) {
    // Rejecting every change to Hidden means a swipe down or the back gesture cannot hide the
    // sheet. skipPartiallyExpanded makes it open straight to full height.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val context = LocalContext.current

    // The sheet can only be closed through one of its buttons
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = state,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            // The heading is the app's own label, read through the package manager.
            Text(text = context.applicationInfo.loadLabel(context.packageManager).toString())
            Button(onClick = onAgree, modifier = Modifier.fillMaxWidth()) {
                Text("Agree")
            }
            TextButton(onClick = onDisagree, modifier = Modifier.fillMaxWidth()) {
                Text("Disagree")
            }
        }
    }
}

/**
 * Login screen with email/password sign-in.
 */
@Composable
@JvmStatic fun LoginPage(
    authViewModel: AuthViewModel,
    onLoginSuccess: () -> Unit
) {
    // Saveable state keeps its values across configuration changes. The plain remember values
    // below return to their defaults when the activity is recreated; for example, a running
    // cooldown drops back to 0.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    var showRegisterDialog by rememberSaveable { mutableStateOf(false) }
    var resetEmail by rememberSaveable { mutableStateOf("") }
    var coolDownTimer by remember { mutableIntStateOf(0) }
    var selectedCountry by remember { mutableStateOf(Regions.DEFAULT_COUNTRY) }
    var showRegionDialog by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    var pendingResetEmail by remember { mutableStateOf<String?>(null) }
    // Starts true, so the welcome sheet covers the form until Agree is tapped. Being saveable, it
    // is not shown again after a rotation.
    var showWelcomeDialog by rememberSaveable { mutableStateOf(true) }

    val authState by authViewModel.authState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus requester for auto-focusing email field
    val emailFocusRequester = remember { FocusRequester() }

    val context = LocalContext.current

    // React to auth state changes
    LaunchedEffect(authState) {
        // The effect restarts each time the collected value changes, so each new state is handled
        // once.
        when (val state = authState) {
            is SuccessResult<*> -> onLoginSuccess()
            is AuthStateCodeSent -> {
                showRegisterDialog = false
                // Leaving register mode here also hides the confirm field and swaps the button
                // label.
                coolDownTimer = 60
            }
            is ErrorState -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    // Handle resend countdown
    LaunchedEffect(coolDownTimer) {
        // Each decrement changes the effect's key, which relaunches it for the next second.
        // Starting from 60, this gives sixty one-second steps down to 0, where the chain stops and
        // the button becomes enabled again.
        if (coolDownTimer > 0) {
            delay(1000)
            coolDownTimer -= 1
        }
    }

    // Auto-focus email field when Sign In screen appears
    LaunchedEffect(showRegisterDialog) {
        if (!showRegisterDialog) {
            // This also runs on first composition, because showRegisterDialog starts false, so the
            // email field gets focus as soon as the screen appears.
            emailFocusRequester.requestFocus()
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ThemeColors.contentColor()
    ) {
        // Sends the reset request once the reset dialog has been confirmed
        LaunchedEffect(pendingResetEmail) {
            // Setting the value back to null relaunches this effect with nothing to do, so a
            // confirmed reset sends one request.
            pendingResetEmail?.let {
                authViewModel.requestSmsCode(it)
                pendingResetEmail = null
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center
        ) {
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                label = { Text("Email") },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(emailFocusRequester)
            )
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text("Password") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth()
            )
            if (showRegisterDialog) {
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    label = { Text("Confirm password") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // While the cooldown is above 0 the button is disabled and shows the seconds left, for
            // example "42" instead of a label.
            Button(
                onClick = {
                    keyboardController?.hide()
                    if (showRegisterDialog) {
                        // confirmPassword is checked only in register mode, the only mode where its
                        // field is shown. Its text persists across mode toggles.
                        if (password != confirmPassword) {
                            Toast.makeText(context, "Passwords do not match", Toast.LENGTH_SHORT).show()
                        } else {
                            authViewModel.register(email, password)
                        }
                    } else {
                        authViewModel.login(email, password)
                    }
                },
                enabled = coolDownTimer == 0,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    when {
                        coolDownTimer > 0 -> "$coolDownTimer"
                        showRegisterDialog -> "Sign up"
                        else -> "Sign in"
                    }
                )
            }
            // Only flips the mode. Typed text in all three fields is kept.
            TextButton(onClick = { showRegisterDialog = !showRegisterDialog }) {
                Text(if (showRegisterDialog) "Sign in" else "Sign up")
            }
            // The reset dialog has no input of its own, so it works on this snapshot of the email
            // field taken when it opens. Later edits to the field are not included.
            TextButton(onClick = {
                resetEmail = email
                showResetDialog = true
            }) {
                Text("Forgot password?")
            }
        }
    }

    // Region picker dialog
    if (showRegionDialog) {
        AlertDialog(
            onDismissRequest = { showRegionDialog = false },
            confirmButton = {
                TextButton(onClick = { showRegionDialog = false }) {
                    Text("OK")
                }
            },
            title = { Text("Region") },
            text = {
                TextButton(onClick = {
                    selectedCountry = Regions.DEFAULT_COUNTRY
                    showRegionDialog = false
                }) {
                    Text(selectedCountry.toString())
                }
            }
        )
    }

    // Forgot password dialog
    if (showResetDialog) {
        // Both the dismiss and Cancel paths clear pendingResetEmail, so only the Send button leads
        // to a request.
        AlertDialog(
            onDismissRequest = {
                showResetDialog = false
                pendingResetEmail = null
            },
            confirmButton = {
                TextButton(onClick = {
                    pendingResetEmail = resetEmail
                    showResetDialog = false
                }) {
                    Text("Send")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showResetDialog = false
                    pendingResetEmail = null
                }) {
                    Text("Cancel")
                }
            },
            title = { Text("Reset password") },
            text = { Text("A password reset link will be sent to your email.") }
        )
    }

    // Disagree closes the host activity when the context is an Activity; in any other context the
    // tap does nothing.
    if (showWelcomeDialog) {
        WelcomeModal(
            onAgree = { showWelcomeDialog = false },
            onDisagree = { (context as? Activity)?.finish() }
        )
    }
}

// Readers and writers of the login page's flag states, as the lambdas call them.
@JvmStatic fun isFirstFlagSet(state: MutableState<*>) = state.value as Boolean
/**
 * Like its neighbours, this is an unchecked cast, so it throws if the state holds null or any
 * non-Boolean value.
 */
@JvmStatic fun isSecondFlagSet(state: MutableState<*>) = state.value as Boolean
@JvmStatic fun isAgreementAccepted(state: MutableState<*>) = state.value as Boolean
@JvmStatic fun isRegisterMode(state: MutableState<*>) = state.value as Boolean
/**
 * Accepts any MutableState<Any?> and overwrites its value with no type check.
 */
@JvmStatic fun setFlag(state: MutableState<Any?>, value: Boolean) { state.value = value }
/**
 * The package-qualified name is needed here. Unqualified, setStateFlag would resolve to this
 * member and call itself forever.
 */
@JvmStatic fun setStateFlag(state: MutableState<Any?>, value: Boolean) = app.login.setStateFlag(state, value)
}
/**
 * Does the same write as setFlag, as a top-level function for callers outside the object.
 */
fun setStateFlag(state: MutableState<Any?>, value: Boolean) { state.value = value }

/** Resend: the countdown starts at 60 as soon as the code is requested. */
fun sendCodeWithCountdown(viewModel: AuthViewModel, phone: MutableState<String>, countdown: MutableIntState) {
    // The countdown is set right after the request is made, whether or not the request later
    // succeeds.
    viewModel.requestSmsCode(phone.value)
    countdown.intValue = 60
}

/** First step: the code is requested only once the agreement is accepted. */
fun performAppLogin(
    viewModel: AuthViewModel, phone: MutableState<String>, agreed: MutableState<Boolean>,
    sendingState: MutableState<Boolean>, resendState: MutableState<Boolean>,
) {
    // When the agreement flag is false, nothing happens, with no feedback to the user.
    if (AuthScreens.isAgreementAccepted(agreed)) viewModel.requestSmsCode(phone.value)
}

/** Code step: needs a code and the accepted agreement; register mode registers, else logs in. */
fun performCodeLogin(
    viewModel: AuthViewModel, phone: MutableState<String>, code: MutableState<String>,
    agreed: MutableState<Boolean>, registerMode: MutableState<Boolean>,
    sendingState: MutableState<Boolean>? = null, resendState: MutableState<Boolean>? = null,
) {
    // An empty code or an unaccepted agreement makes this a no-op. Otherwise the phone and code go
    // in the argument positions that LoginPage fills with email and password.
    if (code.value.isNotEmpty() && AuthScreens.isAgreementAccepted(agreed)) {
        if (AuthScreens.isRegisterMode(registerMode)) viewModel.register(phone.value, code.value)
        else viewModel.login(phone.value, code.value)
    }
}
