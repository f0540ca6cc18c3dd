/*
 * Renders the detail page of one moment from a MomentDetailViewModel's uiState flow: a top bar
 * with a back button, a bottom bar holding a comment prompt and a like toggle, and a scrolling
 * body of photo card, meta section, atmosphere summary and comments. The body shows a spinner
 * while isLoading is true, and shows the moment's sections only once loading has ended with a
 * non-null moment. The photo refresh count and the weather animation flag are hoisted into this
 * function, so they outlive the lazy list items and can be reset when useCropper turns true.
 */
package app.moments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.pageBackgroundColor
import com.weather.react.ui.moments.MomentDetailViewModel
import com.weather.react.ui.moments.MomentDetailViewModelFactory
import kotlinx.coroutines.launch

/**
 * The view model defaults to one built by MomentDetailViewModelFactory(momentId); viewModel()
 * consults the factory only when the current ViewModelStoreOwner has no MomentDetailViewModel yet,
 * and otherwise returns the stored instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentDetailScreen(
    momentId: String,
    title: String?,
    useCropper: Boolean,
    onNavigateBack: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onNavigateToPhotoViewer: (String, Int) -> Unit,
    onNavigateToReport: (String, String, String) -> Unit,
    viewModel: MomentDetailViewModel = viewModel(factory = MomentDetailViewModelFactory(momentId))
) {
    val context = LocalContext.current
    // Collecting the flow as State makes the screen recompose each time the view model emits a new
    // MomentDetailUiState.
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // These values are held by remember, so they survive recomposition but start again from their
    // initial values if the screen leaves composition or the activity is recreated.
    var mentionUserName by remember { mutableStateOf<String?>(null) }
    var reportDescription by remember { mutableStateOf("") }
    var momentMetaAnimDone by remember { mutableStateOf(false) }
    var localRefreshCount by remember { mutableIntStateOf(0) }

    // Runs on first composition and whenever useCropper changes. Only a true value clears the
    // animation flag and the refresh count, so MomentMetaSection is handed false again and
    // MomentPhotoCard restarts from zero. A change to false leaves both as they were.
    LaunchedEffect(useCropper) {
        if (useCropper) {
            momentMetaAnimDone = false
            localRefreshCount = 0
        }
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text("时刻详情") },
            navigationIcon = {
                IconButton(onClick = {
                    onNavigateBack()
                }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = pageBackgroundColor())
        )
    }, bottomBar = {
        Surface(
            modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp
        ) {
            // The prompt pill takes weight 1f, so it fills whatever width remains after the 8dp
            // spacer and the fixed 40dp like button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    onClick = {},
                    shape = RoundedCornerShape(24.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    modifier = Modifier.weight(1f)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            "说点什么...",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 14.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))

                // isLiked drives three things below: the 10%-alpha pink fill of the circle, a
                // filled versus an outlined heart, and a pink versus a neutral tint on both the
                // icon and the count.
                val isLiked = viewModel.isLikedState(momentId)
                Surface(
                    onClick = {
                        coroutineScope.launch {
                            // toggleLike runs in the screen's composition-bound scope, so a toggle
                            // still pending is cancelled if the screen leaves composition before
                            // it finishes.
                            viewModel.toggleLike(momentId)
                        }
                    },
                    shape = CircleShape,
                    color = if (isLiked) Color(0xFFF45C9A)
                        .copy(alpha = 0.1f) else Color.Transparent,
                    modifier = Modifier.size(40.dp)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        val likeCount = viewModel.getLikeCount(momentId)
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                if (isLiked) Icons.Filled.Favorite else Icons.Outlined.Favorite,
                                contentDescription = "点赞",
                                tint = if (isLiked) Color(0xFFF45C9A) else MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.size(20.dp)
                            )
                            // The count line is drawn only when likeCount is positive; at zero the
                            // circle shows the heart alone.
                            if (likeCount > 0) {
                                Text(
                                    formatLikeCount(likeCount),
                                    fontSize = 9.sp,
                                    color = if (isLiked) Color(0xFFF45C9A) else MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    }
                }
            }
        }
    }, containerColor = pageBackgroundColor()) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Loading takes priority over any moment already present. When loading has finished
            // and moment is null, the column is left empty, since errorMessage is not read here.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
            } else if (uiState.moment != null) {
                // A delegated property such as uiState cannot be smart-cast, so each item below
                // repeats !! on moment after the null check above.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    item {
                        // Tapping photo index i navigates with (momentId, i). The refresh count
                        // lives in this screen rather than in the card, so it survives the item
                        // being scrolled off, and it is the value the useCropper effect resets.
                        app.moments.ui.MomentPhotoCard(
                            moment = uiState.moment!!,
                            onImageClick = { index -> onNavigateToPhotoViewer(momentId, index) },
                            showLocalRefreshButton = false,
                            showImageCreditOverlay = false,
                            refreshCount = localRefreshCount,
                            onRefreshIncrement = { localRefreshCount++ }
                        )
                    }

                    item {
                        // Lazy items scrolled out of view lose their own remembered state, so the
                        // animation flag is held here. Once onWeatherAnimationComplete sets it,
                        // every later composition of this item passes
                        // initialWeatherLoadAnimationDone = true.
                        app.moments.ui.MomentMetaSection(
                            location = uiState.moment!!.location,
                            isDaytime = uiState.moment!!.isDaytime,
                            initialWeatherLoadAnimationDone = momentMetaAnimDone,
                            onWeatherAnimationComplete = { momentMetaAnimDone = true },
                            onNavigateToUserProfile = onNavigateToUserProfile,
                            enableGeocode = false,
                            user = uiState.moment!!.user,
                            createdAt = uiState.moment!!.createdAt
                        )
                    }

                    item {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(20.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                        ) {
                            Column(modifier = Modifier.padding(16.dp)) {
                                Text(
                                    "氛围快览",
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = MaterialTheme.colorScheme.onSurface
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // Two cells of equal weight split the row, with an 8dp gap between
                                // them.
                                Row(modifier = Modifier.fillMaxWidth()) {
                                    Box(modifier = Modifier.weight(1f)) {
                                        // Only the first two tags are shown. Tags
                                        // ["rain","quiet","night"] give "标签：rain / quiet", a
                                        // single tag gives no separator, and an empty list leaves
                                        // just the "标签：" prefix.
                                        app.moments.ui.AtmosphereCompactCard(
                                            icon = Icons.Filled.AutoAwesome,
                                            iconTint = Color(0xFFFFD700),
                                            text = "标签：${uiState.moment!!.tags.take(2).joinToString(" / ")}",
                                            modifier = Modifier.fillMaxWidth()
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Box(modifier = Modifier.weight(1f)) {
                                        // colorTone is shown as given, with no prefix, next to the
                                        // Palette icon.
                                        app.moments.ui.AtmosphereCompactCard(
                                            icon = Icons.Filled.Palette,
                                            iconTint = Color(0xFF9C27B0),
                                            text = uiState.moment!!.colorTone,
                                            modifier = Modifier.fillMaxWidth()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    item {
                        // The screen passes its own view model instance to CommentSection, so both
                        // parts work from the same MomentDetailViewModel.
                        app.moments.ui.CommentSection(
                            momentId = momentId,
                            commentCount = uiState.moment!!.commentCount,
                            commentsEnabled = uiState.moment!!.commentsEnabled,
                            viewModel = viewModel,
                            onUserClick = { userId ->
                                onNavigateToUserProfile(userId)
                            },
                            onUserLongClick = { _, userName ->
                                // 长按用户名时记下要 @ 的用户
                                mentionUserName = userName
                            }
                        )
                    }
                }
            }
        }
    }
}
