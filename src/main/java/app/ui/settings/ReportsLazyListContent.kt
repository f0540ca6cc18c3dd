/*
 * Lays out the reports as a lazy column between a 16dp top spacer and a 32dp bottom spacer, with a
 * load-more footer only while more pages exist.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.Report

/* ═══════════════════════════════════════════════════════════════════════════════
    REPORTS LAZY LIST CONTENT
   ═══════════════════════════════════════════════════════════════════════════════ */
@Composable
internal fun ReportsLazyListContent(
    items: List<Report>,
    hasMore: Boolean,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    onReportClick: (Report) -> Unit,
) {
    return LazyColumn {
        item { Spacer(modifier = Modifier.height(16.dp)) }
        // Keying by id keeps each row's state with its report as pages are added; two reports with
        // the same id make LazyColumn throw.
        items(
            items = items,
            key = { it.id },
        ) { report ->
            ReportItem(
                report = report,
                onClick = { onReportClick(report) },
            )
        }

        // Pagination footer
        if (hasMore) {
            item {
                // onLoadMore and isLoadingMore are handed only to the footer, which appears only
                // while hasMore is true.
                PaginationFooter(
                    isLoading = isLoadingMore,
                    onLoadMore = onLoadMore,
                )
            }
        }

        item { Spacer(modifier = Modifier.height(32.dp)) }
    }
}
