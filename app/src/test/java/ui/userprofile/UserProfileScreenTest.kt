/*
 * Shows another user's profile, or the user_profile route inside a small NavHost, for accounts
 * signed in on the stub server, and checks each action against what the server stores afterwards.
 * The actions covered are favourite, block and unblock, a friend request, chat within the free
 * distance, and navigation to edit_profile or the gift membership page. Helpers sign the viewed
 * account in first to learn its id and then sign in the viewer, so the viewer is the current user
 * when the screen loads.
 */
package ui.userprofile

import android.content.pm.PackageInfo
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.navigation.ProfileRoute
import app.navigation.UserProfileScreen as GiftMembershipRoute
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.UpdateLocationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Accounts
import testing.StubServerRule
import testing.awaitDescription
import testing.awaitMain
import testing.awaitText
import testing.showContent

@RunWith(RobolectricTestRunner::class)
class UserProfileScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1) val compose = createEmptyComposeRule(Dispatchers.Main)
    private val accounts = Accounts(stub)
    private val api get() = RetrofitClient.apiService

    /** Shows [other]'s profile (13800000002's) to the signed-in user. */
    private fun showProfile(other: String, onNavigateToChat: (String) -> Unit = {}) {
        // Every callback is a no-op except onNavigateToChat, which the chat test uses to capture
        // the opened conversation id.
        showContent { UserProfileScreen(other, {}, onNavigateToChat, {}, { _, _ -> }, {}, { _, _ -> }, { _, _ -> }, {}, null, null) }
        compose.awaitText("用户0002")
    }

    /** The user_profile route on [userId], leading to edit_profile and the gift membership page; gives its controller. */
    private fun showProfileRoute(userId: String): NavHostController {
        // lateinit because the controller exists only once showContent has composed; it is read
        // after that call returns.
        lateinit var nav: NavHostController
        showContent {
            nav = rememberNavController()
            NavHost(nav, "user_profile/{userId}") {
                // No navigation call supplies the route argument, so the default value carries
                // userId into the start destination.
                composable("user_profile/{userId}", listOf(navArgument("userId") { type = NavType.StringType; defaultValue = userId })) {
                    // The route's composable is invoked by hand with the current composer, so the
                    // real ProfileRoute draws this destination.
                    ProfileRoute(nav).invoke(this, it, currentComposer, 0)
                }
                // An empty destination, since the test only checks that navigation reaches this
                // route.
                composable("edit_profile") {}
                composable("gift_membership/{userId}?nickname={nickname}") { GiftMembershipRoute(nav).invoke(this, it, currentComposer, 0) }
            }
        }
        return nav
    }

    /** 13800000001 opens 13800000002's profile; gives 13800000002's id. */
    private fun openOthersProfile(): String = accounts.signIn("13800000002").also {
        accounts.signIn("13800000001")
        showProfile(it)
    }

    @Test
    fun favoriteThenBlockFromTheMenu() {
        val other = openOthersProfile()

        compose.onNodeWithContentDescription("收藏").performClick()
        compose.awaitDescription("取消收藏")
        assertTrue(runBlocking { api.getUserProfile(other).data!!.isFavorited })

        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("拉黑").performClick()
        compose.onNodeWithText("确定").performClick()
        compose.awaitText("对方已被你拉黑")
        // The blocked list must hold exactly the viewed user.
        assertEquals(listOf(other), runBlocking { api.getBlockedUsers().data!!.list!!.map { it.id } })

        compose.onNodeWithText("解除拉黑").performClick()
        compose.awaitText("用户0002")
        // isNullOrEmpty accepts either a null or an empty list as the unblocked state.
        assertTrue(runBlocking { api.getBlockedUsers().data!!.list.isNullOrEmpty() })
    }

    @Test
    fun ownProfileOpensEditProfile() {
        val nav = showProfileRoute(accounts.signIn("13800000001"))
        compose.awaitText("用户0001")
        compose.onNodeWithContentDescription("编辑资料").performClick()
        // runOnIdle reads the destination after the click's navigation has settled.
        compose.runOnIdle { assertEquals("edit_profile", nav.currentDestination?.route) }
    }

    @Test
    fun othersProfileOpensGiftMembershipWhereWeChatIs() {
        // Registers WeChat's package with Robolectric's package manager before the route is shown.
        shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val other = accounts.signIn("13800000002")
        accounts.signIn("13800000001")
        showProfileRoute(other)
        compose.awaitText("用户0002")
        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("赠送会员").performClick()
        compose.awaitText("赠送目标：用户0002")
    }

    @Test
    fun addFriendSendsARequest() {
        val other = openOthersProfile()

        compose.onNodeWithContentDescription("添加朋友").performClick()
        compose.awaitText("发送朋友申请")
        compose.onNodeWithText("好友备注（必填）").performTextInput("小二")
        compose.onNodeWithText("个性化招呼语（选填）").performTextInput("你好")
        compose.onNodeWithText("确定").performClick()
        // Polls the server until the request appears. The remark typed above is not among the
        // checked fields.
        awaitMain { runBlocking { api.getSentFriendRequests().data!!.requests.isNotEmpty() } }
        val sent = runBlocking { api.getSentFriendRequests().data!!.requests.single() }
        assertEquals(other, sent.toUserId)
        assertEquals("你好", sent.message)
    }

    @Test
    fun chatOpensWithinTheFreeDistance() {
        val other = accounts.signIn("13800000002")
        // The two positions differ by 0.01° of latitude at the same longitude, about 1.1 km apart,
        // which is inside the free distance.
        runBlocking { api.updateUserLocation(UpdateLocationRequest(31.2300, 121.4700)) }
        accounts.signIn("13800000001")
        runBlocking { api.updateUserLocation(UpdateLocationRequest(31.2400, 121.4700)) }
        var opened: String? = null
        showProfile(other) { opened = it }
        compose.onNodeWithContentDescription("打招呼").performClick()
        awaitMain { opened != null }
        // Creating the conversation again yields the same id the screen opened.
        assertEquals(opened, runBlocking { api.createConversation(CreateConversationRequest(other)).data!!.id })
    }
}
