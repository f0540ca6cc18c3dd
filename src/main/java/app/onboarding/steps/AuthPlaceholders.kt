package app.onboarding.steps

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** Fixed pieces of the onboarding steps. */
object AuthPlaceholders {
    val nicknameLabel: @Composable () -> Unit = { Text("昵称") }
}

/** The nickname field's counter against its 20-character limit. */
@Composable
fun MarkReadContinuation(nickname: State<String>) {
    Text("${nickname.value.length}/20")
}
