package com.weather.react.services

import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class MembershipServiceTest {
    @get:Rule val stub = StubServerRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun statusLoadsAndANonMemberStaysANonMember(): Unit = runBlocking {
        val api = RetrofitClient.apiService
        api.sendSmsCode(SendSmsCodeRequest("13800000011"))
        val auth = api.register(RegisterRequest("13800000011", stub.server.smsCode("13800000011"))).data!!
        TokenStore.getInstance(context).saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)

        val service = MembershipService.getInstance()
        service.load()
        val status = service.stateView.value
        assertNotNull(status)
        assertFalse(status!!.isActive)

        // Nothing was paid, so confirming a purchase fails and the status stays inactive.
        assertTrue(service.purchaseMembership().isFailure)
        assertFalse(service.stateView.value!!.isActive)
    }
}
