/*
 * Draws the invisibility settings screen from state passed in by the caller: a spinner while
 * isLoading is true, otherwise a scrolling column of cards. Three switches write to hideFromAll,
 * hideFromNearby and hideFromSpecific, and they keep all-hide apart from the other two. Turning
 * all-hide on clears both narrower switches, and any change to either narrower switch clears
 * all-hide. When the nearby feature is off, the two narrower switches are disabled and their
 * handlers call onNearbyChanged instead. The friend picker card appears only while
 * hideFromSpecific is on and friendList has entries.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.InvisibleUser
import kotlinx.coroutines.CoroutineScope

/**
 * Called like a composable function. Every MutableState it gets belongs to the caller, and its
 * handlers write to those states directly instead of keeping local copies.
 */
class InvisibleSettingsContent(private val isLoading: MutableState<Boolean>, private val isNearbyEnabled: Boolean, private val onNearbyChanged: () -> Unit, private val hideFromAll: MutableState<Boolean>, private val hideFromNearby: MutableState<Boolean>, private val hideFromSpecific: MutableState<Boolean>, private val friendList: MutableState<List<InvisibleUser>?>, private val scope: CoroutineScope, private val context: Context, private val selectedUsers: MutableState<InvisibleUser?>) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        if (isLoading.value) {
            Box(modifier = (Modifier.fillMaxSize()
                .padding(paddingValues)), contentAlignment = (Alignment.Center)) { CircularProgressIndicator() }
        } else {
            Column(
                modifier = (Modifier.fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 10.dp, vertical = 24.dp)), 
                verticalArrangement = (Arrangement.spacedBy(24.dp)), 
                horizontalAlignment = (Alignment.Start)
            ) {
                // StealthModeCard is passed as the card's content, so it runs with the card's
                // ColumnScope receiver.
                Card(
                    modifier = (Modifier.fillMaxWidth()), 
                    shape = (RoundedCornerShape(16.dp)), 
                    colors = (CardDefaults.cardColors(containerColor = (ThemeColors.Light.Surface))), 
                    content = (StealthModeCard)
                )
                // This has no remember keys, so the lambda is built once. It holds the
                // MutableState objects rather than their values, so each click writes to the
                // current state.
                val onHideFromAllChange = remember {
                    { checked: Boolean ->
                        hideFromAll.value = (checked)
                        // Only turning the switch on clears the others. For example, with nearby
                        // and specific both on, enabling all-hide sets both to false. Turning
                        // all-hide off leaves the other two as they are.
                        if (checked) {
                            hideFromNearby.value = (false)
                            hideFromSpecific.value = (false)
                        }
                    }
                }
                InvisibleSettingCard(
                    title = "对所有人隐身", description = "开启后，你将不会出现在所有人的附近列表中", 
                    checked = (hideFromAll.value), onCheckedChange = (onHideFromAllChange), enabled = (true)
                )
                // 不可用时交给 onNearbyChanged 处理，不改动开关状态
                val onHideFromNearbyChange = remember(isNearbyEnabled, onNearbyChanged) {
                    { checked: Boolean ->
                        if (isNearbyEnabled) {
                            // All-hide is cleared even when checked is false, so switching
                            // nearby-hide off also leaves all-hide off.
                            hideFromAll.value = (false)
                            hideFromNearby.value = (checked)
                        } else {
                            onNearbyChanged()
                        }
                    }
                }
                InvisibleSettingCard(
                    title = "对附近的人隐身", description = "开启后，你将不会出现在5km内的附近列表中", 
                    checked = (hideFromNearby.value), onCheckedChange = (onHideFromNearbyChange), enabled = (isNearbyEnabled)
                )
                // This is keyed on isNearbyEnabled and onNearbyChanged, so a new lambda replaces
                // the remembered one when either changes. That keeps the enabled check and the
                // callback current.
                val onHideFromSpecificChange = remember(isNearbyEnabled, onNearbyChanged) {
                    { checked: Boolean ->
                        if (isNearbyEnabled) {
                            hideFromAll.value = (false)
                            hideFromSpecific.value = (checked)
                        } else {
                            onNearbyChanged()
                        }
                    }
                }
                InvisibleSettingCard(
                    title = "对特定的人隐身", description = "开启后，你将不会出现在已添加用户的附近列表中", 
                    checked = (hideFromSpecific.value), onCheckedChange = (onHideFromSpecificChange), enabled = (isNearbyEnabled)
                )
                // The picker needs both conditions. A null friendList and an empty one both hide
                // the card, while the switch itself can stay on.
                if (hideFromSpecific.value) {
                    if (!friendList.value.isNullOrEmpty()) {
                        Card(
                            modifier = (Modifier.fillMaxWidth()), 
                            shape = (RoundedCornerShape(16.dp)), 
                            colors = (CardDefaults.cardColors(containerColor = (ThemeColors.Light.Surface))), 
                            content = ({
                                // A fresh InvisibleSettingsCardContent is built on each
                                // recomposition and invoked with the card's ColumnScope as this.
                                // It gets the friendList state object itself, not its current
                                // value.
                                InvisibleSettingsCardContent(
                                    context, this@InvisibleSettingsContent.friendList, selectedUsers, scope
                                )(this)
                            })
                        )
                    }
                }
                // The usage notes card is always shown last, whatever the switches are set to.
                Card(
                    modifier = (Modifier.fillMaxWidth()), 
                    shape = (RoundedCornerShape(16.dp)), 
                    colors = (CardDefaults.cardColors(containerColor = (ThemeColors.Light.Surface))), 
                    content = (StealthUsageNotes)
                )
            }
        }
    }
}
