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
import com.weather.react.data.model.MomentComment

@Composable
internal fun BoxScope.SocialShareHistoryContent(
  isRefreshing: MutableState<Boolean>,
  comments: MutableState<List<MomentComment>>,
) {
  // The spinner shows only for a first load; once comments exist, a refresh keeps the current list
  // on screen.
  if (isRefreshing.value && comments.value.isEmpty()) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      CircularProgressIndicator()
    }
  } else if (comments.value.isEmpty()) {
    // Reached only when not refreshing, so an empty result shows the empty state rather than a
    // blank list.
    EmptyStateView()
  } else {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(20.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      items(comments.value) { comment ->
        CommentCard(comment)
      }
    }
  }
}
