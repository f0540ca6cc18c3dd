/*
 * Renders the card that IncognitoSwitchCard returns inside a Column, with member held as Compose
 * state so that flipping it recomposes the card. For a free user, a tap may only call the join
 * callback and leave hideVisitState false, and a save through ScreenLambdaC must end in an Error
 * state. After a gift card is redeemed and member is true, a tap turns the setting on and a save
 * yields Success(true). The test confirms this by reading the setting back from the server.
 */
package app.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RedeemGiftCardRequest
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.ScreenLambdaC
import testing.StubServerRule
import testing.signIn
import uistate.IncognitoVisitUiState

/** The incognito-visit switch asks a free user to join (the server refuses the setting too); a member's choice saves. */
@RunWith(RobolectricTestRunner::class)
class IncognitoVisitSettingTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun freeUserIsAskedToJoinAndAMembersSettingSaves() {
        runBlocking { stub.signIn("13900000041") }
        val vm = IncognitoVisitSettingsViewModel()
        // mutableStateOf, so that setting member = true later recomposes the card with the new
        // value.
        var member by mutableStateOf(false)
        var askedToJoin = 0
        compose.setContent {
            val checked = vm.hideVisit.collectAsState()
            // IncognitoSwitchCard returns a function that is invoked with this Column's scope.
            Column { IncognitoSwitchCard(member, { askedToJoin++ }, vm, checked)(this) }
        }
        compose.onNode(isToggleable()).performClick()
        assertEquals(1, askedToJoin)
        assertFalse(vm.hideVisitState.value)
        // Pushes true through ScreenLambdaC even though the switch stayed off; the result must be
        // an Error state because the server refuses the setting for a free user.
        runBlocking { ScreenLambdaC(2, vm, true)() }
        assertTrue(vm.settingsState.value is IncognitoVisitUiState.Error)

        runBlocking {
            // Adds a gift card on the stub and redeems it as the signed-in user, which grants
            // membership for the rest of the test.
            stub.server.addGiftCard("INCO-GNIT-2345", 1, 0)
            RetrofitClient.apiService.redeemGiftCard(RedeemGiftCardRequest("INCO-GNIT-2345"))
        }
        // The card's member flag is separate from the server state, so it is switched here as
        // well.
        member = true
        compose.onNode(isToggleable()).performClick()
        assertTrue(vm.hideVisitState.value)
        runBlocking { ScreenLambdaC(2, vm, vm.hideVisitState.value)() }
        assertEquals(IncognitoVisitUiState.Success(true), vm.settingsState.value)
        // Reads the setting back as the server stores it.
        assertTrue(runBlocking { RetrofitClient.apiService.getIncognitoVisitSettings() }.data!!.enableIncognitoVisit)
    }
}
