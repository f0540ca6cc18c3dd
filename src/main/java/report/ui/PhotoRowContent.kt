/*
 * Fills a lazy list with one image item for each URI in cameraUri, then adds a photo tile while
 * fewer than three URIs are held. variant chooses which tile class is used and which numbers go to
 * ListItemAccessor and EvidenceImageItem. In variant 1 it also changes the order in which the two
 * URI lists are handed to EvidenceImageItem. The lists and the loading flag are snapshot state
 * shared with the caller, so the content is rebuilt when they change.
 */
package report.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.main.ListItemAccessor
import kotlin.jvm.functions.Function1

class PhotoRowContent(
    private val cameraUri: SnapshotStateList<Uri>,
    private val pickedUri: SnapshotStateList<Uri>,
    private val galleryLauncher: ManagedActivityResultLauncher<*, *>,
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val context: Context,
    private val cameraLoading: MutableState<Boolean>,
    private val variant: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Any variant other than 0 or 1, including negative values, takes the else branch.
        when (variant) {
            0 -> {
                // The item count comes from cameraUri alone, and the key is null, so the items are
                // identified by their position.
                p1.items(
                    cameraUri.size,
                    null,
                    ListItemAccessor(cameraUri, 4),
                    EvidenceImageItem(cameraUri, cameraUri, pickedUri, 0)
                )
                // With two URIs the tile is added. At three or more it is left out, so the row
                // stops offering a tile once three are held.
                if (cameraUri.size < 3) {
                    p1.item(content = AddPhotoItem2(galleryLauncher, cameraLauncher, context, cameraLoading))
                }
            }

            1 -> {
                p1.items(
                    cameraUri.size,
                    null,
                    ListItemAccessor(cameraUri, 5),
                    EvidenceImageItem(cameraUri, pickedUri, cameraUri, 1)
                )
                if (cameraUri.size < 3) {
                    p1.item(content = PhotoAddItem(galleryLauncher, cameraLauncher, context, cameraLoading))
                }
            }

            else -> {
                p1.items(
                    cameraUri.size,
                    null,
                    ListItemAccessor(cameraUri, 6),
                    EvidenceImageItem(cameraUri, cameraUri, pickedUri, 2)
                )
                if (cameraUri.size < 3) {
                    p1.item(content = AddPhotoItem(galleryLauncher, cameraLauncher, context, cameraLoading))
                }
            }
        }
    }
}
