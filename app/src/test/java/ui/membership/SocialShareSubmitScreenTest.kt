/*
 * Each test signs in its own account and composes the submit screen with a counting back callback.
 * A successful submit calls back exactly once, after which the test reads the account's share
 * history from the API and expects one pending entry. The last test instead seeds a pending share
 * first and expects the screen to refuse a new one.
 */
package ui.membership

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SocialShareSubmitRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signIn

/** Share for a reward (route "social_share_submit"): a submitted share, with or without a link, is listed, pending review. */
@RunWith(RobolectricTestRunner::class)
class SocialShareSubmitScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun aSubmittedShareIsListedPendingReview() {
        runBlocking { stub.signIn("13800000071") }
        var back = 0
        // back counts onNavigateBack calls; waiting for it to reach 1 is how the test knows the
        // submit went through.
        compose.setContent { SocialShareSubmitScreen(onNavigateBack = { back++ }, onNavigateToHistory = {}) }

        compose.onNodeWithText("抖音").performClick()
        compose.onNodeWithText("作品链接").performTextInput("https://v.douyin.com/abc")
        compose.onNodeWithText("分享内容").performTextInput("附近认识新朋友，推荐 Dokki")
        // The submit button can sit below the visible area, so it is scrolled into view before the
        // click.
        compose.onNodeWithText("提交审核").performScrollTo().performClick()
        compose.waitUntil(10_000) { back == 1 }

        // single() fails on an empty history and on more than one entry, so this also checks that
        // one submit stored exactly one share.
        val share = runBlocking { RetrofitClient.apiService.getSocialShareHistory().data!! }.items.single()
        assertEquals(listOf("douyin", "https://v.douyin.com/abc", "pending"), listOf(share.platform, share.shareUrl, share.status))
    }

    @Test
    fun aShareWithoutALinkIsStoredForReview() {
        runBlocking { stub.signIn("13800000073") }
        var back = 0
        compose.setContent { SocialShareSubmitScreen(onNavigateBack = { back++ }, onNavigateToHistory = {}) }

        // No platform is picked and no link is entered here; only the content is typed before
        // submitting.
        compose.onNodeWithText("分享内容").performTextInput("推荐 Dokki")
        compose.onNodeWithText("提交审核").performScrollTo().performClick()
        compose.waitUntil(10_000) { back == 1 }

        val share = runBlocking { RetrofitClient.apiService.getSocialShareHistory().data!! }.items.single()
        assertEquals(listOf("推荐 Dokki", "pending"), listOf(share.content, share.status))
    }

    @Test
    fun aShareUnderReviewBlocksTheNextOne() {
        runBlocking {
            stub.signIn("13800000072")
            RetrofitClient.apiService.submitSocialShare(SocialShareSubmitRequest("weibo", "https://weibo.com/1", "Dokki"))
        }
        compose.setContent { SocialShareSubmitScreen(onNavigateBack = {}, onNavigateToHistory = {}) }

        // Waits for the blocked-state label. The message checked next carries the number of
        // pending shares, which is 1 here.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("暂时无法提交").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("您有1条分享正在审核中，请等待审核完成后再提交新的分享").assertExists()
    }
}
