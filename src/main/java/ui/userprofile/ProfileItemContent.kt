/*
 * Draws one list entry in one of two forms, chosen by the public constructor that built the
 * object: a cropped image thumbnail or a country row. Both constructors store the same untyped
 * list and two states. The private variant alone decides how the entry at the given index is cast
 * and drawn. Clicks go to action objects built from the index or country plus the shared states,
 * remembered across recompositions.
 */
package ui.userprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import callbacks.GridSelectAction
import coil.compose.AsyncImage
import handlers.CountryClickAction
import app.region.Country

/**
 * The constructors only set variant to 0 or 1, and invoke treats any value other than 0 as a
 * country row.
 */
class ProfileItemContent private constructor(
    private val variant: Int,
    private val items: List<*>,
    private val selectedState: MutableState<*>,
    private val indexState: MutableState<*>
) {
    // Grid cell showing an image URL from the list
    constructor(items: List<*>, indexState: MutableIntState, selectedState: MutableState<*>) :
        this(0, items, selectedState, indexState)

    // Row showing a country entry from the list
    constructor(items: List<*>, selectedState: MutableState<*>, indexState: MutableState<*>) :
        this(1, items, selectedState, indexState)

    @Composable
    operator fun invoke(index: Int) {
        when (variant) {
            0 -> FeedGridImage(index = index)
            else -> CountryRow(index = index)
        }
    }

    @Composable
    private fun FeedGridImage(index: Int) {
        // The cast throws if the entry is not a String, and an index outside the list throws
        // before that.
        val imageUrl = items[index] as String
        // The action is keyed on index only, so a new list or new states at the same index keep
        // the earlier action. Variant 0 is built only with a MutableIntState, so the cast below
        // matches.
        val onClick = remember(index) {
            GridSelectAction(index, 3, indexState as MutableIntState, selectedState)
        }
        // An aspect ratio of 0.75 makes the cell taller than wide: a 90 dp wide cell is 120 dp
        // tall, and Crop fills it.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clickable(onClick = onClick),
            contentScale = ContentScale.Crop
        )
    }

    @Composable
    private fun CountryRow(index: Int) {
        val country = items[index] as Country
        // The action is keyed on the country, so it is rebuilt when a different country lands at
        // this index.
        val onClick = remember(country) {
            CountryClickAction(country, selectedState, indexState, 4)
        }
        // SpaceBetween keeps the flag and name group at the start and the code at the end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = country.flag, style = MaterialTheme.typography.headlineSmall)
                Text(text = country.name, style = MaterialTheme.typography.bodyLarge)
            }
            Text(
                text = country.code,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
