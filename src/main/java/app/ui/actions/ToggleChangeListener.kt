/*
 * A full-screen viewer for one image, drawn to fit on black, with a top-right row holding a
 * remaining-seconds label and a close button. It only reads remainingSeconds and never changes it;
 * closing is left to onClose.
 */
package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

@Composable
fun ToggleChangeListener(
    imageUrl: String,
    onClose: () -> Unit,
    remainingSeconds: MutableState<Int>,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.Fit keeps the aspect ratio, so any unused area shows the black box
        // background.
        AsyncImage(
            model = imageUrl,
            contentDescription = "闪图",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        // align(TopEnd) overrides the box's TopStart default for this row, and the 56 dp top
        // padding pushes it below the top edge.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 56.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Reading remainingSeconds.value here makes this text recompose when the count
            // changes. Clip comes before background so the translucent fill takes the pill shape,
            // and padding comes last so it sits inside the fill.
            Text(
                text = "剩余${remainingSeconds.value}秒",
                color = Color.White,
                fontSize = 13.sp,
                modifier = Modifier.clip(RoundedCornerShape(999.dp))
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            )
            // Applying size, clip and background in this order gives a 34 dp translucent circle
            // behind the icon.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
            ) {
                Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
            }
        }
    }
}
