package ui.userprofile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** One page of the photo preview pager: photo [page] of [images], whole, on the black screen. */
@Composable
fun PhotoPagerPage(images: List<String>, page: Int) {
    AsyncImage(model = images[page], contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
}
