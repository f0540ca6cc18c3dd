package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.state.ActionResult
import app.state.LoadingState3
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel

private class IncognitoVisitSettingsContent(
    private val uiState: State<ActionResult>,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val viewModel: IncognitoVisitSettingsViewModel,
    private val settingsState: State<Any?>,
) {
    @Composable
    operator fun PaddingValues.invoke() {
        // padding(this) applies the scaffold's inner padding, so content stays clear of the bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(this),
            contentAlignment = Alignment.TopStart,
        ) {
            // While uiState holds LoadingState3, only a centred spinner is shown. Any other result
            // shows the settings column instead.
            if (uiState.value is LoadingState3) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // verticalScroll comes before padding, so the 10/24 dp padding scrolls with the
                // content instead of staying fixed around the viewport.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 10.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = ThemeColors.e()),
                    ) {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text("你已开启仅自己可见，可脱服且没有时效性。")
                            Text("开启隐身无法查看他人信息（对方无人气值+1，不产生未读数），建议完成近况约束的10个问题。")
                        }
                    }
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = ThemeColors.e()),
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = 12.dp,
                                vertical = 18.dp,
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f) lets the label take the leftover width, so the spacer and
                            // switch keep their natural size.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = "仅自己可见",
                                color = ThemeColors.f(),
                            )
                            Box(modifier = Modifier.width(12.dp))
                            // The switch reads settingsState and never flips on its own. When
                            // enabled is false, a tap calls onBack and does not update the view
                            // model. The switch then keeps its shown value unless settingsState
                            // changes elsewhere.
                            Switch(
                                checked = settingsState.selfVisibleOnly(),
                                onCheckedChange = { checked ->
                                    if (enabled) viewModel.updateSelfVisibleOnly(checked) else onBack()
                                },
                            )
                        }
                    }
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        colors = CardDefaults.cardColors(containerColor = ThemeColors.e()),
                    ) {
                        Text("开启期间对方第一次认证或近况问题支持修改即可正常查看（对方被请求已读，且有未读数。）")
                    }
                }
            }
        }
    }
}
