/*
 * Renders a black full-size photo preview that switches between a three-column thumbnail grid and
 * a horizontal pager, based on gridEnabledState. All state belongs to the caller. pagerState
 * drives the pager, and pageIndexState and gridEnabledState go to every grid cell. The branch is
 * read from gridEnabledState on each composition, so any write to that state swaps the view. The
 * indicator reads pageIndexState, not the pager's own current page.
 */
package ui.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PhotoPreviewContent(
    private val photos: List<String>,
    private val pagerState: PagerState,
    private val gridEnabledState: MutableState<Boolean>,
    private val pageIndexState: MutableIntState
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes before background, so only the area inside the passed insets is painted
        // black.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            if (gridEnabledState.value) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Only the index is used. Passing the MutableIntState picks
                    // ProfileItemContent's grid-image variant, which looks up the URL itself.
                    itemsIndexed(photos) { index, _ ->
                        ProfileItemContent(photos, pageIndexState, gridEnabledState)(index)
                    }
                }
            } else {
                // The page count comes from pagerState, not from photos, so the pages passed to
                // PhotoPagerPage depend on how that state was created.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    PhotoPagerPage(photos, page)
                }
            }

            // The indicator shows only in pager mode with two or more photos. A single photo or an
            // empty list shows none.
            if (!gridEnabledState.value && photos.size > 1) {
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                    color = Color.Black.copy(alpha = 0.6f),
                    shape = MaterialTheme.shapes.small
                ) {
                    // The indicator is a composable-lambda body (composer, changed flags).
                    (PhotoPageIndicator(photos, pageIndexState) as (Composer, Int) -> Unit)(currentComposer, 0)
                }
            }
        }
    }
}
