/*
 * Shows a list of likes and comments on moments. MomentInteractionsScreen collects the view
 * model's state, asks it to refresh once when it first enters composition, and passes that state
 * and the navigation callbacks to MomentInteractionsContent inside a Scaffold with a top bar.
 * InteractionRow draws one interaction: the avatar, nickname and short date, a line describing the
 * action, and a clipped preview of the moment's text.
 */
@file:JvmName("MomentInteractionsKt")

package app.moments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.avatar.AvatarDefaults
import app.region.ChatThemeColors
import app.tls.MediaUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.MomentInteraction
import com.weather.react.ui.moments.MomentInteractionsViewModel

/**
 * Has two tap targets: the avatar's own clickable handles taps on the image and calls onUserClick,
 * while taps anywhere else in the row go to onRowClick.
 */
@Composable
fun InteractionRow(
    interaction: MomentInteraction,
    onUserClick: () -> Unit,
    onRowClick: () -> Unit
) {
    // ImageRequest.Builder needs a Context, so it is read from the composition here.
    val context = LocalContext.current
    // The default avatar is loaded when the user's avatar is null or empty, and errorDrawable is
    // shown if the load fails.
    val defaultAvatar = AvatarDefaults.defaultAvatar()
    val errorDrawable = AvatarDefaults.errorDrawable()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRowClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 用户头像
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(if (interaction.user.avatar.isNullOrEmpty()) defaultAvatar else interaction.user.avatar)
                .crossfade(true)
                .error(errorDrawable)
                .build(),
            contentDescription = "用户头像",
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onUserClick),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives this column all the width left after the 36dp avatar and the 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // 用户名和时间
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null nickname is drawn as empty text rather than failing.
                Text(
                    text = interaction.user.nickname.orEmpty(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                // The weighted spacer takes the free space in the row, which pushes the date to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = MediaUtils.formatShortDate(interaction.createdAt),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
            }

            // 动作描述
            if (interaction.type == "comment") {
                // Only a type exactly equal to "comment" gets this branch, and a null content
                // leaves just the prefix. The text is capped at four lines.
                Text(
                    text = "评论了你: ${interaction.content ?: ""}",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    maxLines = 4
                )
            } else {
                // Every other type value, including any unrecognized one, is shown as a like.
                Text(
                    text = "赞了你的近况",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
            }

            // 近况预览
            Text(
                text = interaction.moment.content,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 13.sp,
                modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                maxLines = 2
            )
        }
    }
}

/**
 * The view model defaults to the one scoped to the current owner, so it keeps its state across
 * recompositions.
 */
@Composable
fun MomentInteractionsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToMomentDetail: (String) -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    viewModel: MomentInteractionsViewModel = viewModel()
) {
    // Each new emission from the state flow triggers recomposition of the screen with the latest
    // value.
    val state by viewModel.state.collectAsState()

    // The Unit key means the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh(true)
    }

    // The padding values from the Scaffold are passed on so that the content is laid out below the
    // top bar.
    Scaffold(
        topBar = {
            MomentsTopBar(
                title = "我的近况",
                onNavigateBack = onNavigateBack
            )
        },
        containerColor = ChatThemeColors.background()
    ) { paddingValues ->
        MomentInteractionsContent(
            paddingValues = paddingValues,
            state = state,
            viewModel = viewModel,
            onNavigateToUserProfile = onNavigateToUserProfile,
            onNavigateToMomentDetail = onNavigateToMomentDetail
        )
    }
}
