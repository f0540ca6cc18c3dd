/*
 * Shows a user's photo list as a titled section: a three-column grid of square thumbnails when
 * there are photos, otherwise a centered empty-state icon and caption. Tapping a thumbnail hands
 * its zero-based position in the list to the caller, which decides what opening it means. Images
 * load from each string through Coil's AsyncImage, so the list holds whatever models Coil accepts,
 * such as URLs.
 */
package ui.userprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * The caller-supplied modifier applies only to the outer column; the grid and empty state build
 * their own modifiers.
 */
@Composable
fun UserProfilePhotosSection(
    photos: List<String>,
    onPhotoClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The title always shows, and carries the photo count only when the list is non-empty, e.g. 5
    // photos gives "照片 (5)".
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            text = if (photos.isNotEmpty()) "照片 (${photos.size})" else "照片",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Fixed gap between the title and either the grid or the empty state.
        Spacer(modifier = Modifier.height(12.dp))

        // Exactly one branch renders, so an empty list never creates a grid.
        if (photos.isNotEmpty()) {
            // 照片网格
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 600.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Cells are keyed by position only, so reordering the list redraws cells by index;
                // with 7 photos the grid lays out rows of 3, 3 and 1, and tall grids stop at 600dp
                // and scroll inside.
                items(photos.size) { index ->
                    Card(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clickable { onPhotoClick(index) },
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {
                        // aspectRatio(1f) makes each card square, and Crop fills that square by
                        // trimming the image's longer side rather than letterboxing it; the
                        // description numbers photos from 1, so index 0 reads "照片 1".
                        AsyncImage(
                            model = photos[index],
                            contentDescription = "照片 ${index + 1}",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        } else {
            // 空状态
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 40.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative only, hence the null description; the caption below carries the
                // meaning.
                Icon(
                    imageVector = Icons.Default.PhotoLibrary,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                )
                // Dimmed more lightly than the icon, so the text stays the more readable of the
                // two.
                Text(
                    text = "暂无照片",
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
        }
    }
}
