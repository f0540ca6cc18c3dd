/*
 * Picks one of three views from the refresh flag and the record list: a centered spinner, an
 * empty-state view, or a padded lazy column of share records.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.SocialShareRecord

@Composable
internal fun BoxScope.SocialShareHistoryContent(
  isRefreshing: MutableState<Boolean>,
  records: MutableState<List<SocialShareRecord>>,
) {
  // The spinner shows only for a first load; once records exist, a refresh keeps the current list
  // on screen.
  if (isRefreshing.value && records.value.isEmpty()) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      CircularProgressIndicator()
    }
  } else if (records.value.isEmpty()) {
    // Reached only when the list is empty and no refresh is running.
    SocialShareHistoryComposables.EmptyStateView(Modifier.fillMaxSize())
  } else {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(20.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // Keying by record id lets Compose keep each row's state when the list changes, and
      // duplicate ids would make LazyColumn throw.
      items(records.value, key = { it.id }) { record ->
        SocialShareHistoryComposables.ShareRecordItem(record)
      }
    }
  }
}
