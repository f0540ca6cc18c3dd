/*
 * Runs one of five suspendable load-or-save routines, chosen by kind, against the view model or
 * service passed as target. For kind 2, flag is the requested setting; for the other kinds it
 * means refresh. Each routine follows the same path: mark the target's state as busy, make one API
 * call, then write either the data or an error message back into the target's state holders. Page
 * counters are kept on the target and read, advanced or reset here, so repeated invocations on the
 * same target continue from the stored page.
 */
package screens

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.UpdateIncognitoVisitRequest
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.moments.MomentInteractionsViewModel
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel
import com.weather.react.viewmodel.ProfileViewModel
import androidx.lifecycle.ViewModel
import app.moment.SocialRequestRunner
import uistate.ConversationListUiState
import uistate.IncognitoVisitUiState
import app.state.ProfileUiState
import user.AppConstants

/**
 * 几个 ViewModel 发起请求的协程体：先设置加载状态、执行一次请求、
 * 再把结果写回状态。kind 决定执行哪一个。
 */

internal class ScreenLambdaC(private val kind: Int, private val target: ViewModel, private val flag: Boolean) {
    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair throws
     * ClassCastException. Any kind outside 0–3 takes the sponsor brand path.
     */
    suspend operator fun invoke() {
        when (kind) {
            0 -> loadMoments(target as MomentInteractionsViewModel)
            1 -> loadConversations(target as ConversationsViewModel, flag)
            2 -> saveIncognitoVisit(target as IncognitoVisitSettingsViewModel, flag)
            3 -> loadProfile(target as ProfileViewModel, flag)
            else -> loadSponsorBrands(target as SponsorBrandService, flag)
        }
    }

    private suspend fun loadMoments(vm: MomentInteractionsViewModel) {
        vm.mutableState.emit(vm.mutableState.value.copy(isLoading = true, errorMessage = null))
        // Requests vm.page. On failure only the error is set, and the page counter stays put, so
        // the next call asks for the same page again. A missing pagination part counts as no more
        // data.
        SocialRequestRunner.getInstance().loadInteractions(vm.page).fold(
            onSuccess = { page ->
                val newInteractions =
                    if (flag) {
                        page.first
                    } else {
                        // Appends without removing duplicates: 20 held items plus a page of 10
                        // gives 30.
                        vm.mutableState.value.interactions + page.first
                    }
                vm.mutableState.emit(
                    vm.mutableState.value.copy(
                        interactions = newInteractions,
                        hasMore = page.second?.hasMore ?: false,
                        isLoading = false,
                    ),
                )
                vm.page++
            },
            onFailure = { e ->
                vm.mutableState.emit(
                    vm.mutableState.value.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "获取互动消息失败",
                    ),
                )
            },
        )
    }

    private suspend fun loadConversations(
        vm: ConversationsViewModel,
        refresh: Boolean,
    ) {
        try {
            // Refresh shows Refreshing and restarts at page 1. Otherwise Loading is shown only
            // while the list is empty, so fetching a later page keeps the current list on screen.
            if (refresh) {
                vm.connectionState.emit(ConversationListUiState.Refreshing)
                vm.page = 1
            } else if (vm.conversationsState.value.isEmpty()) {
                vm.connectionState.emit(ConversationListUiState.Loading)
            }

            val response = vm.apiService.getConversations(page = vm.page, limit = vm.pageSize)

            if (response.success && response.data != null) {
                val newItems = response.data.items
                // Page 1 replaces the list even when refresh is false.
                if (refresh || vm.page == 1) {
                    vm.conversationsState.value = newItems
                } else {
                    // distinctBy keeps the first item with each id, so the copy already held wins.
                    // Held ids 1,2,3 plus a page with 3,4 gives 1,2,3,4.
                    vm.conversationsState.value = (vm.conversationsState.value + newItems).distinctBy { it.id }
                }
                // The merged list, not just the new page, is written to the cache after each
                // success.
                vm.cache.saveConversations(vm.conversationsState.value)
                vm.refreshingState.value = response.data.pagination.hasMore
                vm.connectionState.emit(ConversationListUiState.Success)
            } else {
                vm.connectionState.emit(ConversationListUiState.Error(response.message ?: "加载失败"))
            }
        } catch (e: Exception) {
            // Any exception in the block, including one thrown while saving the cache, ends in the
            // Error state.
            vm.connectionState.emit(ConversationListUiState.Error(e.message ?: "网络错误"))
        }
    }

    private suspend fun saveIncognitoVisit(
        vm: IncognitoVisitSettingsViewModel,
        enable: Boolean,
    ) {
        vm.settingsState.emit(IncognitoVisitUiState.Saving)
        try {
            val response =
                RetrofitClient.apiService.updateIncognitoVisitSettings(
                    UpdateIncognitoVisitRequest(enableIncognitoVisit = enable),
                )

            // The value returned by the server, not the requested enable, is written to both the
            // visit and online flags.
            if (response.success && response.data != null) {
                vm.hideVisitState.value = response.data.enableIncognitoVisit
                vm.hideOnlineState.value = response.data.enableIncognitoVisit
                vm.settingsState.emit(
                    IncognitoVisitUiState.Success(response.data.enableIncognitoVisit),
                )
            } else {
                vm.settingsState.emit(
                    IncognitoVisitUiState.Error(response.message ?: "保存设置失败"),
                )
            }
        } catch (e: Exception) {
            // In this string template a null exception message is printed as the text null.
            vm.settingsState.emit(IncognitoVisitUiState.Error("保存设置失败: ${e.message}"))
        }
    }

    private suspend fun loadProfile(
        vm: ProfileViewModel,
        refresh: Boolean,
    ) {
        println("ProfileViewModel: 开始加载 profile (isRefresh=${refresh})")

        val currentState = vm.mutableState.value
        // A refresh sets isRefreshing and leaves isLoading false, while a first load does the
        // opposite. The previous profile stays visible in both cases.
        vm.mutableState.emit(
            ProfileUiState(
                isLoading = !refresh,
                profile = currentState.profile,
                error = null,
                isRefreshing = refresh,
            ),
        )

        // 加载结果以 Result 返回，失败时取异常信息
        val profileResult = vm.profileApi.fetchCurrentProfile()
        val profile = profileResult.getOrNull() as CurrentProfileResponse?
        val error: String? =
            if (profileResult.isFailure) {
                (profileResult.exceptionOrNull()?.message ?: "未知错误").also { msg ->
                    println("ProfileViewModel: profile 加载失败 - $msg")
                }
            } else {
                null
            }

        println("ProfileViewModel: 加载完成 - profile=${profile?.nickname}, error=$error")

        // 更新当前用户信息
        profile?.let {
            // The shared AppConstants fields change only when a profile arrives; a failed load
            // leaves them unchanged.
            AppConstants.userId = it.userId
            AppConstants.avatar = it.avatar
            AppConstants.nickname = it.nickname
            println("ProfileViewModel: 已更新 UserProfileManager - avatar=${it.avatar}, nickname=${it.nickname}")
        }

        // The profile is replaced by this call's result, so a failed load clears a profile that
        // was shown earlier.
        vm.mutableState.emit(
            ProfileUiState(isLoading = false, profile = profile, error = error, isRefreshing = false),
        )
        println("ProfileViewModel: uiState 已更新 - profile=${vm.mutableState.value.profile?.nickname}, error=${vm.mutableState.value.error}")
    }

    private suspend fun loadSponsorBrands(
        service: SponsorBrandService,
        refresh: Boolean,
    ) {
        // The error is cleared before the call, and submittingState is reset in finally on every
        // outcome.
        service.submittingState.value = true
        service.errorState.emit(null)

        if (refresh) {
            // Only a refresh resets step to 1. This routine never advances it.
            service.step = 1
        }

        try {
            val response =
                RetrofitClient.apiService.getSponsorBrands(
                    page = service.step,
                    limit = 20,
                )

            if (response.success && response.data != null) {
                if (refresh) {
                    service.brandsState.value = response.data.brands
                } else {
                    // Appends without removing duplicate brands.
                    service.brandsState.value = service.brandsState.value + response.data.brands
                }
                // On failure both brandsState and enabledState keep their previous values.
                service.enabledState.value = response.data.pagination.hasMore
            } else {
                service.errorState.emit(response.message ?: "获取赞助品牌失败")
            }
        } catch (e: Exception) {
            service.errorState.emit(e.message ?: "获取赞助品牌异常")
        } finally {
            service.submittingState.value = false
        }
    }
}
