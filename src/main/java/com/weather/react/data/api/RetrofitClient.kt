/*
 * Wires one lazily built OkHttpClient under the Retrofit ApiService. authInterceptor adds the
 * bearer token to each outgoing call. refreshAuthenticator answers a 401 by calling auth/refresh
 * through that same ApiService, storing the new pair and retrying. Both read TokenStore with
 * runBlocking, so each blocks OkHttp's worker thread until the store emits. No token is cached
 * here; every request reads the store again.
 */
package com.weather.react.data.api

import app.storage.SetAccessTokenAction
import app.storage.SetRefreshTokenAction
import app.storage.TokenStore
import androidx.datastore.preferences.core.edit
import com.weather.react.data.model.RefreshTokenRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds ApiService. The base URL comes from the system property dokki.api.url. Calls without an
 * Authorization header of their own get "Bearer <access token>" from TokenStore; a 401 refreshes
 * the tokens once through auth/refresh.
 */
object RetrofitClient {

    val baseUrl: String = System.getProperty("dokki.api.url", "https://api.service.example/")

    /**
     * Read on each call, so while TokenStore.instance is null no header is added and no refresh is
     * tried.
     */
    private fun store(): TokenStore? = TokenStore.instance

    private val authInterceptor = Interceptor { chain ->
        val request = chain.request()
        // A request that already carries the header is left alone; this includes the retry
        // refreshAuthenticator builds, so the new token is not replaced by another read of the
        // store.
        val token = if (request.header("Authorization") == null) {
            store()?.let { runBlocking { it.tokensFlow.first() } }
        } else null
        chain.proceed(
            if (token.isNullOrEmpty()) request
            else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }

    private val refreshAuthenticator = Authenticator { _, response ->
        val store = store() ?: return@Authenticator null
        // One refresh per request; a second 401 is handed to the caller.
        if (response.priorResponse != null || response.request.url.encodedPath.endsWith("auth/refresh")) {
            // Also stops on the refresh endpoint itself: that call goes through this same client,
            // so its own 401 would otherwise start another refresh.
            return@Authenticator null
        }
        runBlocking {
            val refreshToken = TokenStore.storeProvider.getDataStore2(store.context).data.first()[TokenStore.refreshTokenKey]
                ?: return@runBlocking null
            // A thrown call, success false or null data all yield null, and the caller receives
            // the original 401.
            val data = runCatching { apiService.refreshToken(RefreshTokenRequest(refreshToken)) }
                .getOrNull()?.takeIf { it.success }?.data ?: return@runBlocking null
            TokenStore.storeProvider.getDataStore2(store.context).edit { SetAccessTokenAction(data.accessToken)(it) }
            TokenStore.storeProvider.getDataStore2(store.context).edit { SetRefreshTokenAction(data.refreshToken)(it) }
            response.request.newBuilder().header("Authorization", "Bearer ${data.accessToken}").build()
        }
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .authenticator(refreshAuthenticator)
            .build()
    }

    @get:JvmName("apiService")
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getApiService(): ApiService = apiService
}
