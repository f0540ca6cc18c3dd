/*
 * Builds the content lambda for one lazy-list row, which shows the brand at the given index in one
 * of two ways chosen by mode. Mode 0 treats target as a click callback and draws a cropped,
 * rounded 60dp logo. Any other mode treats target as a Context and hands the brand to
 * BrandListItem. An index outside brands throws before any drawing happens.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.actions.SimpleAction
import coil.compose.AsyncImage
import com.weather.react.data.model.AltaTro
import altatro.BrandListItem

internal fun BrandItemContent(
    target: Any,
    mode: Int,
    brands: List<AltaTro>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val brand = brands[index]
    when (mode) {
        0 -> {
            // The cast is unchecked, so a target of the wrong type only fails when the click runs.
            @Suppress("UNCHECKED_CAST")
            val onClick = target as () -> Unit
            // The model is logoUrl, or logo when logoUrl is null.
            AsyncImage(
                model = brand.logoUrl ?: brand.logo,
                contentDescription = brand.brandName,
                modifier = Modifier.size(60.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant).clickable(onClick = remember(onClick) { SimpleAction(onClick, 1) }),
                contentScale = ContentScale.Crop,
            )
        }
        else -> {
            val context = target as Context
            // The callback is remembered with context and brand as keys, so it is rebuilt only
            // when one of them changes.
            BrandListItem(brand, remember(context, brand) { ActionCallback(8, context, brand) })
        }
    }
}
