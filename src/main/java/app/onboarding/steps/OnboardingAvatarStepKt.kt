/*
 * Builds the avatar step of onboarding: a header, a round picker, a status line and a rule image.
 * A tap opens the system photo picker when it is available, or an ACTION_PICK gallery intent
 * otherwise. Either way the chosen Uri goes to startCrop, which starts the camera CROP action and
 * sends its result to viewModel.uploadAvatar; if no activity handles cropping, it uploads the
 * uncropped Uri. Four view-model flows (nickname, city, gender, district) are collected as state
 * and read under local names. They set whether clicks work and the spinner shows, the background
 * colour, the status row, and the bitmap shown.
 */
package app.onboarding.steps

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors
import com.weather.react.R
import com.weather.react.ui.onboarding.OnboardingViewModel

@Composable
fun OnboardingAvatarStep(viewModel: OnboardingViewModel, modifier: Modifier = Modifier) {
  val context = LocalContext.current
  // The value must be a Boolean, since it both disables the click and chooses the spinner branch
  // below; collectAsState recomposes on each emission.
  val isUploadingAvatar = viewModel.nickname.collectAsState()
  // Only checked against null, to choose the circle's background: transparent when set, primary
  // colour at 10% alpha when null.
  val avatarBitmap = viewModel.city.collectAsState()
  // When non-null, its status supplies the colorHex, icon and message used by the row under the
  // circle.
  val avatarDetectionResult = viewModel.gender.collectAsState()
  // Converted with asImageBitmap, so this holds an Android Bitmap, which fills the circle when no
  // upload is running.
  val detectedAvatarBitmap = viewModel.district.collectAsState()
  // Receives the cropped image and hands it to the view model
  val cropLauncher =
      rememberLauncherForActivityResult(
          contract = ActivityResultContracts.StartActivityForResult(),
          onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
              // Only RESULT_OK with a non-null data Uri starts an upload; a cancelled crop does
              // nothing.
              result.data?.data?.let { viewModel.uploadAvatar(context, it) }
            }
          })
  // Starts cropping of a picked image
  val startCrop: (Uri) -> Unit = { uri ->
    try {
      // The read-grant flag lets the cropping app open the picked content Uri, which it could not
      // read otherwise.
      cropLauncher.launch(
          Intent("com.android.camera.action.CROP")
              .setDataAndType(uri, "image/*")
              .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    } catch (e: ActivityNotFoundException) {
      // Thrown when no activity resolves the crop intent, so the picked image is uploaded without
      // cropping instead of the step failing.
      viewModel.uploadAvatar(context, uri)
    }
  }
  // PickVisualMedia returns null when the user backs out, and let then skips cropping.
  val photoPickerLauncher =
      rememberLauncherForActivityResult(
          contract = ActivityResultContracts.PickVisualMedia(),
          onResult = { uri -> uri?.let(startCrop) })
  // Gallery launcher for devices without the photo picker; it uses the same RESULT_OK and
  // null-data checks as the crop launcher.
  val galleryLauncher =
      rememberLauncherForActivityResult(
          contract = ActivityResultContracts.StartActivityForResult(),
          onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
              result.data?.data?.let(startCrop)
            }
          })
  // Vertical scrolling keeps the fixed-height content reachable on short screens.
  Column(
      modifier = Modifier.fillMaxSize()
          .verticalScroll(rememberScrollState())
          .padding(horizontal = 20.dp),
      horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(40.dp))

        Icon(
            painterResource(R.drawable.ic_avatar_upload),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = ChatThemeColors.Primary)

        Spacer(modifier = Modifier.height(16.dp))

        Text(text = "上传头像", fontSize = 24.sp, fontWeight = FontWeight.Bold)

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "选择一张清晰的照片作为头像",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp)

        Spacer(modifier = Modifier.height(32.dp))

        // 头像预览/选择区域
        Box(
            modifier =
                Modifier.size(200.dp)
                    .clip(CircleShape)
                    .background(
                        if (avatarBitmap.value != null) Color.Transparent
                        else ChatThemeColors.Primary.copy(alpha = 0.1f))
                    .clickable(enabled = !isUploadingAvatar.value) {
                      if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                        photoPickerLauncher
                            .launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly
                                )
                            )
                      } else {
                        // ACTION_PICK with an image type makes the chooser offer image galleries.
                        galleryLauncher
                            .launch(Intent(Intent.ACTION_PICK).apply {
                              type = "image/*"
                            })
                      }
                    },
            contentAlignment = Alignment.Center) {

              // 检测中状态
              if (isUploadingAvatar.value) {
                // The spinner takes precedence, so a bitmap that is already set stays hidden while
                // the uploading flag is true.
                CircularProgressIndicator(
                    modifier = Modifier.size(50.dp),
                    color = ChatThemeColors.Primary)
              } else if (detectedAvatarBitmap.value != null) {
                // The value is read again after the null check; Crop fills the 200dp circle and
                // trims the overflow.
                Image(
                    bitmap = detectedAvatarBitmap.value!!.asImageBitmap(),
                    contentDescription = "头像",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop)
              } else {
                // 默认占位图标
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                      // Placeholder shown when nothing is uploading and no bitmap is set.
                      Icon(
                          Icons.Default.AddAPhoto,
                          contentDescription = "添加照片",
                          modifier = Modifier.size(48.dp),
                          tint = ChatThemeColors.Primary)
                    }
              }
            }

        Spacer(modifier = Modifier.height(24.dp))

        // 头像检测状态 - 已有时显示
        if (avatarDetectionResult.value != null) {
          // Copying the value into result lets the whole row read one non-null snapshot.
          val result = avatarDetectionResult.value!!
          Row(
              modifier = Modifier.background(
                      Color(result.status.colorHex).copy(alpha = 0.1f),
                      MaterialTheme.shapes.medium)
                  .padding(horizontal = 16.dp, vertical = 12.dp),
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.CenterVertically) {
                // The icon and the message use the status colour at full strength, while the
                // background uses it at 10% alpha.
                Text(
                    text = result.status.icon,
                    color = Color(result.status.colorHex),
                    fontSize = 20.sp)
                Text(
                    text = result.status.message,
                    color = Color(result.status.colorHex),
                    fontSize = 14.sp)
              }
        } else
            Text(
                text = "推荐使用真人露脸照片，会有更多人喜欢哦",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp)

        // The rule image below switches between dark and light drawables with the system theme and
        // uses FillWidth to scale to the column width.
        Spacer(modifier = Modifier.height(24.dp))

        // 头像规则图片
        Image(
            painter =
                painterResource(
                    if (isSystemInDarkTheme()) R.drawable.onboarding_rule_avatar_dark
                    else R.drawable.onboarding_rule_avatar),
            contentDescription = "头像规则",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp),
            contentScale = ContentScale.FillWidth)

        // Bottom spacing, so the image does not touch the end of the scroll.
        Spacer(modifier = Modifier.height(40.dp))
      }
}
