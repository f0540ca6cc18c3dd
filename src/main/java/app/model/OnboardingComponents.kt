/*
 * Builds a step-based onboarding screen in Compose. OnboardingContainerScreen collects the view
 * model's state flows and passes them to a progress header (top bar), an action bar (bottom bar)
 * and the step content between them. The continue and skip actions both call viewModel.nextStep().
 * The container also calls onComplete when the collected loading value turns true, and shows a
 * Toast for each non-null birthday value before calling clearError.
 */
@file:JvmName("OnboardingComponents")

package app.model

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import com.weather.react.ui.onboarding.OnboardingViewModel

/**
 * Shows the step label on the left and the percentage on the right, above a 6dp bar. The progress
 * value is expected in 0..1. The percentage is truncated by toInt, so 0.5 shows "50%" and 0.666
 * shows "66%".
 */
@Composable
fun ProgressBar(
    step: OnboardingStep,
    progress: Float,
    onNext: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 50.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 步骤标识
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "第 ${step.number} 步",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            
            // The weighted spacer takes all remaining row width, which pushes the percentage flush
            // against the right edge.
            Spacer(modifier = Modifier.weight(1f))
            
            Text(
                text = "${(progress * 100).toInt()}%",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = ThemeColors.accentColor
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
        
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp),
            color = ThemeColors.accentColor,
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}

/**
 * Disables the primary button while loading so taps cannot repeat the request. Its content
 * composable takes the same loading flag.
 */
@Composable
fun BottomButtons(
    step: OnboardingStep,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    onSkip: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding( 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On the LOCATION step, an enabled flag of false hides the primary button entirely instead
        // of greying it out. The skip button is always shown on this step. On every other step the
        // primary button stays visible and is disabled unless enabled is true and loading is
        // false.
        if (step == OnboardingStep.LOCATION) {
            if (enabled) {
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !loading,
                    shape = RoundedCornerShape(16.dp)
                ) {
                    UnlikeContinuation(loading = loading)
                }
            }

            TextButton(
                onClick = onSkip,
                modifier = Modifier.fillMaxWidth(),
                content = ClickHandler.skipButtonContent
            )
        } else {
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled && !loading,
                shape = RoundedCornerShape(16.dp)
            ) {
                AddFriendSheetLambdas(loading = loading)
            }
        }
    }
}

/**
 * The view model defaults to the instance scoped to the current ViewModelStoreOwner. Injecting one
 * lets callers share it or supply a different one.
 */
@Composable
fun OnboardingContainerScreen(
    onComplete: () -> Unit,
    viewModel: OnboardingViewModel = viewModel()
) {
    val currentStep by viewModel.avatar.collectAsState()
    val isLoading by viewModel.loading.collectAsState()
    val formState by viewModel.birthday.collectAsState()
    val canProceed by viewModel.canProceed.collectAsState()
    val progress by viewModel.nickname.collectAsState()
    
    // 监听完成状态
    LaunchedEffect(isLoading) {
        if (isLoading) {
            onComplete()
        }
    }

    // 出错时提示
    val context = LocalContext.current
    // The effect is keyed on the message value, so the Toast fires once per distinct value.
    // Calling clearError after showing it lets a later identical message arrive as a new change.
    LaunchedEffect(formState) {
        formState?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearError()
        }
    }

    // Header progress is the step number divided by the number of OnboardingStep entries. For
    // example, step 2 of 4 gives 0.5, which displays as "50%".
    Scaffold(
        topBar = {
            ProgressBar(
                step = currentStep,
                progress = currentStep.number.toFloat() / OnboardingStep.entries.size,
                onNext = { viewModel.nextStep() }
            )
        },
        bottomBar = {
            BottomButtons(
                step = currentStep,
                enabled = canProceed,
                loading = progress,
                onClick = { viewModel.nextStep() },
                onSkip = { viewModel.nextStep() }
            )
        },
        containerColor = ThemeColors.backgroundColor()
    ) { paddingValues ->
        OnboardingContent(
            modifier = Modifier.padding(paddingValues),
            step = currentStep,
            viewModel = viewModel
        )
    }
}
