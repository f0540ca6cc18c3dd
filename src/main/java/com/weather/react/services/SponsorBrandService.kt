/*
 * Holds two sets of state flows. The first set (brandsState, enabledState, submittingState,
 * errorState, step) is not written by the code here; loadBrands hands the whole service to
 * ScreenLambdaC. The second set is filled by loadBrand: submitResult holds the user's brand,
 * submitting is true while that request runs, and _brands keeps the failure text. submitAltaTro
 * reloads the brand after a successful submit, so submitResult then shows the saved brand.
 */
package com.weather.react.services

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AltaTro
import com.weather.react.data.model.SubmitAltaTroRequest
import com.weather.react.data.model.SubmitAltaTroResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screens.ScreenLambdaC

// Sponsor brands: the paged public list (loaded by ScreenLambdaC) and the user's own brand.
class SponsorBrandService : ViewModel() {
    val brandsState = MutableStateFlow<List<AltaTro>>(emptyList())
    val enabledState = MutableStateFlow(true)
    val submittingState = MutableStateFlow(false)
    val errorState = MutableStateFlow<String?>(null)
    var step = 1

    /**
     * The read-only views submitResult and submitting expose the underscore flows, and loadBrand
     * writes those underscore flows directly.
     */
    val _brandsState = MutableStateFlow<AltaTro?>(null)
    val submitResult = _brandsState.asStateFlow()
    val _submittingState = MutableStateFlow(false)
    val submitting = _submittingState.asStateFlow()
    /**
     * Holds the failure text from loadBrand. It is null after a success and before the first load.
     */
    val _brands = MutableStateFlow<String?>(null)

    fun loadBrands(refresh: Boolean) {
        // The work runs in viewModelScope, so it is cancelled if this ViewModel is cleared.
        viewModelScope.launch { ScreenLambdaC(4, this@SponsorBrandService, refresh)() }
    }

    suspend fun syncBrands() = loadBrand()

    suspend fun submitAltaTro(brandName: String, brandUrl: String?, brandDescription: String?, logo: String?): Result<SubmitAltaTroResponse?> =
        try {
            val response = RetrofitClient.apiService.submitAltaTro(SubmitAltaTroRequest(brandName, brandUrl, brandDescription, logo))
            if (response.success) {
                // This reload is awaited before returning, so when the caller gets success,
                // submitResult already holds the reloaded brand. A failed reload still returns
                // success, and its message is left in _brands.
                loadBrand()
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "提交失败"))
            }
        } catch (e: Exception) {
            // Exceptions from the request become a failure Result instead of reaching the caller.
            Result.failure(e)
        }

    companion object {
        @Volatile
        private var INSTANCE: SponsorBrandService? = null

        fun getInstance(): SponsorBrandService =
            INSTANCE ?: synchronized(this) { INSTANCE ?: SponsorBrandService().also { INSTANCE = it } }
    }
}

suspend fun SponsorBrandService.loadBrand() {
    _submittingState.value = true
    // Clears any earlier message before the request. After a success, _brands stays null.
    _brands.value = null
    try {
        val response = RetrofitClient.apiService.getMyBrand()
        // Only the success flag is checked, so a null data is stored as it is.
        if (response.success) {
            _brandsState.value = response.data
        } else {
            _brands.value = response.message ?: "获取我的品牌失败"
        }
    } catch (e: Exception) {
        _brands.value = e.message ?: "获取我的品牌异常"
    } finally {
        _submittingState.value = false
    }
}

