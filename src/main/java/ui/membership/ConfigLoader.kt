/*
 * Fetches membership and report configuration through RetrofitClient.apiService and writes the
 * results into MutableState holders that the caller supplies, so the Compose UI observing them
 * recomposes. Each function is suspend and must be called from a coroutine. Failures are reported
 * with error toasts instead of being thrown. Each loading flag is cleared in finally whatever the
 * outcome. Only loadMembershipTiers sets its own flag to true first, so callers of the report
 * loaders must raise isLoading themselves before calling.
 */
package ui.membership

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipTier
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.ReportTypeConfig
import kotlin.coroutines.cancellation.CancellationException

class ConfigLoader(
    private val context: Context
) {
    suspend fun loadMembershipTiers(
        isLoadingTiers: MutableState<Boolean>,
        tiers: MutableState<List<MembershipTier>>,
        selectedTier: MutableState<MembershipTier?>
    ) {
        isLoadingTiers.value = true
        try {
            val response = RetrofitClient.apiService.getMembershipConfig()
            if (response.success && response.data != null) {
                // Tiers are ordered by TierSortOrderComparator. A null tiers list becomes empty,
                // which leaves selectedTier null.
                val sortedTiers = response.data.tiers
                    ?.sortedWith(TierSortOrderComparator())
                    ?: emptyList()
                // For example, tiers of type monthly and yearly select yearly. Tiers of type
                // monthly and quarterly select whichever sorts first.
                tiers.value = sortedTiers
                // Prefer the yearly tier, otherwise fall back to the first one
                selectedTier.value = sortedTiers.firstOrNull { it.type == "yearly" } ?: sortedTiers.firstOrNull()
            } else {
                // A non-success or null-data response leaves tiers and selectedTier at their
                // previous values.
                ToastManager.showError(context, "加载会员配置失败")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops without showing a toast. The finally
            // block still clears the flag.
            throw e
        } catch (e: Exception) {
            ToastManager.showError(context, "加载会员配置失败：${e.message}")
        } finally {
            isLoadingTiers.value = false
        }
    }

    suspend fun loadReportTypeByName(
        reportTypes: MutableState<List<ReportTypeConfig>>,
        selectedReportType: MutableState<ReportType?>,
        isLoading: MutableState<Boolean>
    ) {
        try {
            val response = RetrofitClient.apiService.getReportConfig()
            if (response.success && response.data != null) {
                // The list is replaced even when it is empty. In that case the previous selection
                // is kept.
                reportTypes.value = response.data.types
                if (reportTypes.value.isNotEmpty()) {
                    selectedReportType.value = try {
                        // The first config's key is upper-cased to form an enum constant name, so
                        // key "abc" selects ABC. An unknown name makes valueOf throw, which yields
                        // null.
                        ReportType.valueOf(reportTypes.value[0].key.uppercase())
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(context, "加载配置失败", Toast.LENGTH_SHORT).show()
        } finally {
            isLoading.value = false
        }
    }

    suspend fun loadReportTypeByKey(
        reportTypes: MutableState<List<ReportTypeConfig>>,
        selectedReportType: MutableState<ReportType?>,
        isLoading: MutableState<Boolean>
    ) {
        try {
            val response = RetrofitClient.apiService.getReportConfig()
            if (response.success && response.data != null) {
                reportTypes.value = response.data.types
                if (reportTypes.value.isNotEmpty()) {
                    // This matches the enum's key property exactly and is case-sensitive. If no
                    // entry matches, the selection becomes null.
                    selectedReportType.value = ReportType.entries.firstOrNull {
                        it.key == reportTypes.value[0].key
                    }
                }
            }
        } catch (e: Exception) {
            ToastManager.showError(context, "加载配置失败")
        } finally {
            isLoading.value = false
        }
    }
}
