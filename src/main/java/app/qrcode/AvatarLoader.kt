/*
 * Shows the user's profile QR code, with the avatar and nickname above it and a row of colour
 * swatches below. The composable entry falls back to ProfileRepository.getInstance() when no
 * repository is passed, then hands off to Content. Content keeps the profile, the chosen colour
 * index and the drawn code in remembered state. One effect, keyed on the colour index, loads the
 * profile through loadProfileAvatar while no user id is known, or otherwise redraws the code in
 * the chosen colour. Tapping a swatch changes the index and reruns that effect.
 */
@file:JvmName("AvatarLoaderKt")

package app.qrcode

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.loadProfileAvatar
import app.region.ThemeColors
import app.repository.ProfileRepository
import coil.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.weather.react.data.model.CurrentProfileResponse

/** The qr_code route: the signed-in user's own profile code, in a colour the user picks. */
@Composable
fun AvatarLoader(profileRepository: ProfileRepository?, onBack: () -> Unit, onScan: () -> Unit) =
    AvatarLoader.Content(profileRepository ?: ProfileRepository.getInstance(), onBack, onScan)

object AvatarLoader {
    // Swatch colours in display order. colorIndex indexes this list and starts at 0, so the first
    // code is drawn in black.
    private val codeColors = listOf(Color.Black, ThemeColors.accent, ThemeColors.wxColor, ThemeColors.linkColor, ThemeColors.brandSecondary)

    /** A [size]-pixel QR code of [content], dark modules in [color] on white. */
    @JvmStatic
    fun generateQrCode(context: Context, content: String, color: Color, size: Int = 600): Bitmap {
        // MARGIN 1 asks for a one-module quiet zone, and the encoder scales the matrix to size by
        // size pixels.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val dark = color.toArgb()
        // Pixels are row-major, as createBitmap expects: index i is column i % size and row i /
        // size. For example, with size 600, index 601 is (1, 1). Set modules take the chosen
        // colour and all other pixels are white.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) dark else android.graphics.Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun Content(profileRepository: ProfileRepository, onBack: () -> Unit, onScan: () -> Unit) {
        val context = LocalContext.current
        val profile = remember { mutableStateOf<CurrentProfileResponse?>(null) }
        val colorIndex = remember { mutableIntStateOf(0) }
        // Stays null until the first code is drawn. It is not cleared on a colour change, so the
        // old code stays on screen until the new bitmap replaces it.
        val code = remember { mutableStateOf<Bitmap?>(null) }
        // The profile is read once; a colour change only draws the code again.
        LaunchedEffect(colorIndex.intValue) {
            val userId = profile.value?.userId
            // While the profile is still null (on the first run, or after a load that left it
            // unset), each colour change passes the repository and all three states to
            // loadProfileAvatar instead of drawing.
            if (userId == null) loadProfileAvatar(context, profileRepository, profile, codeColors, colorIndex, code)
            else code.value = generateQrCode(context, "https://app.example/profile/$userId", codeColors[colorIndex.intValue])
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("我的二维码") },
                    navigationIcon = {
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                    },
                    actions = {
                        IconButton(onClick = onScan) { Icon(Icons.Outlined.QrCodeScanner, contentDescription = "扫描二维码") }
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The avatar and nickname row appears only once the profile state is set.
                profile.value?.let { me ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        AsyncImage(model = me.avatar, contentDescription = "头像", modifier = Modifier.size(48.dp).clip(CircleShape))
                        Text(me.nickname, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                }
                // Reading into a local lets the null check smart-cast for Image.
                val bitmap = code.value
                if (bitmap == null) {
                    // The spinner shows only until the first bitmap arrives; later colour changes
                    // keep the previous code visible instead.
                    CircularProgressIndicator(color = ThemeColors.accent)
                } else {
                    Image(bitmap.asImageBitmap(), contentDescription = "我的二维码", modifier = Modifier.size(240.dp))
                }
                Text("扫一扫上面的二维码，查看我的主页", color = ThemeColors.textSecondary, fontSize = 14.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    codeColors.forEachIndexed { index, color ->
                        val selected = index == colorIndex.intValue
                        // Clip comes before background, so each swatch is a filled circle.
                        // Unselected swatches get a 0 dp transparent border. A tap sets
                        // colorIndex, which restarts the effect above and redraws the code.
                        Box(
                            Modifier.size(32.dp).clip(CircleShape).background(color)
                                .border(if (selected) 3.dp else 0.dp, if (selected) ThemeColors.border else Color.Transparent, CircleShape)
                                .clickable { colorIndex.intValue = index }
                        )
                    }
                }
            }
        }
    }
}
