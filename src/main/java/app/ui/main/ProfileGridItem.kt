/*
 * Supplies the content of one lazy-grid cell of nearby profiles. From the item index it finds the
 * profile, derives that profile's row from its position in ordered and the column count, and marks
 * cards locked when that row is at or past limit, unless the list is expanded. The card's click
 * handler is remembered per lock state and profile.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.weather.react.data.model.Profile
import ui.nearby.NearbyPersonCard

private class ProfileGridItem(
	val profiles: List<Profile>,
	val isExpanded: Boolean,
	val limit: Int,
	val context: Context,
	val onOpenSelf: () -> Unit,
	val onOpenProfile: (Profile) -> Unit,
	val ordered: State<List<Profile>>,
	val columns: State<Int>,
) {

	@Composable
	operator fun invoke(p1: LazyGridItemScope, p2: Int) {
		// p2 must be below profiles.size, or the lookup throws.
		val profile = profiles[p2]
		// Profiles in rows past the limit are locked unless the list is expanded
		val row = ordered.value.indexOf(profile) / columns.value
		val locked = !isExpanded && row >= limit
		// Keying on locked rebuilds the handler when expanding the list or a change in row changes
		// the lock.
		val onClick = remember(locked, context, onOpenSelf, onOpenProfile, profile) {
			ProfileClickAction(locked, context, onOpenSelf, onOpenProfile, profile, 1)
		}
		NearbyPersonCard(profile, locked) { onClick.invoke() }
	}
}
