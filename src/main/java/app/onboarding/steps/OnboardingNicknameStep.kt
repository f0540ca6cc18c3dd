/*
 * Renders the nickname onboarding step as a vertically scrolling column: an icon, title and
 * subtitle, a single-line text field bound to the view model's bio flow, and three icon-and-text
 * hint rows. The field reads its text from that collected state and sends each edit to
 * OnboardingInputHandler, so the displayed value changes only once the view model's flow emits the
 * new text. The error flag is computed from the current length on every recomposition. infoRow
 * draws each hint with one shared tint for icon and text.
 */
package app.onboarding.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import com.weather.react.ui.onboarding.OnboardingViewModel

@Composable
fun nicknameStep(viewModel: OnboardingViewModel, modifier: Modifier = Modifier) {
    // Collecting the flow as State makes this composable recompose whenever bio emits, which is
    // how typed characters reach the field.
    val nicknameState = viewModel.bio.collectAsState()

    // The padding comes after verticalScroll in the chain, so it applies to the scrolled content
    // rather than the viewport, and the 20dp side inset scrolls along with everything else.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        
        // 图标
        Icon(
            imageVector = Icons.Filled.Badge,
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = ThemeColors.accent,
        )

        Spacer(modifier = Modifier.height(16.dp))
        
        // 标题
        Text(
            text = "设置昵称",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(8.dp))
        
        // 副标题
        Text(
            text = "设置一个独特的昵称",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
        )
        
        Spacer(modifier = Modifier.height(32.dp))

        // 昵称输入框（全宽）
        val isError = nicknameState.value.isNotEmpty() && nicknameState.value.length > 20
        // The field is flagged as an error once the text is longer than 20 characters: a
        // 20-character nickname passes and a 21-character one sets isError. The edit handler is
        // remembered with viewModel as its key, so recompositions reuse one instance and a new one
        // is made only when a different view model is passed. All three border colors are
        // transparent, so the container fill is the only outline the field shows.
        OutlinedTextField(
            value = nicknameState.value,
            onValueChange = remember(viewModel) { OnboardingInputHandler(viewModel, 7) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp),
            label = AuthPlaceholders.nicknameLabel,
            supportingText = { MarkReadContinuation(nicknameState) },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeColors.containerColor(),
                unfocusedContainerColor = ThemeColors.containerColor(),
                disabledContainerColor = ThemeColors.containerColor(),
                cursorColor = ThemeColors.accent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                focusedLabelColor = ThemeColors.accent,
            ),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // 提示信息
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Each hint row uses onSurfaceVariant, the same color as the subtitle, so the hints
            // read as secondary text.
            infoRow(
                Icons.Filled.Info,
                "昵称将显示在你的个人资料中",
                MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.height(12.dp))
            infoRow(
                Icons.Filled.Edit,
                "可以随时修改",
                MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.height(12.dp))
            infoRow(
                Icons.Filled.Error,
                "不能包含特殊符号或表情",
                MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Lays out one hint as a 20dp icon, an 8dp gap and then 14sp text, all vertically centered, with
 * the icon and text drawn in the same tint.
 */
@Composable
fun infoRow(icon: ImageVector, text: String, tint: Color) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
        Spacer(Modifier.size(8.dp))
        Text(text, color = tint, fontSize = 14.sp)
    }
}
