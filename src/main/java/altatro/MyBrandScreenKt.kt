/*
 * Renders the screen where a sponsor submits their brand: a form for brand name, link, description
 * and logo, plus a pending view and guideline and example cards. MyBrandScreen reads the brand,
 * submission progress, membership and photo state from three services and keeps the form fields in
 * remembered state. It hands all of this to MyBrandScreenContent, which the Scaffold calls with
 * its padding. A one-time effect asks the services to load, and a second effect copies each
 * non-pending stored brand into the fields. Choosing a photo in the bottom sheet fills both logo
 * fields and closes the sheet.
 */
@file:JvmName("MyBrandScreenKt")

package altatro

import ui.membership.getTierForProductId
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.core.ToastManager
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.AltaTro
import com.weather.react.services.MembershipService
import com.weather.react.services.PhotoService
import com.weather.react.services.SponsorBrandService
import app.region.ChatThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyBrandScreen(
    brandService: SponsorBrandService?,
    membershipService: MembershipService?,
    photoService: PhotoService?,
    onBack: () -> Unit,
    onMessage: ((String) -> Unit)?,
    onRefresh: () -> Unit,
) {
    // The route passes null for the services and the message handler: the shared instances and a
    // toast stand in.
    val brandService = brandService ?: SponsorBrandService.getInstance()
    // Each null argument is replaced on its own, so a caller may pass some services and leave the
    // others null.
    val membershipService = membershipService ?: MembershipService.getInstance()
    val photoService = photoService ?: PhotoService.getInstance()
    val context = LocalContext.current
    // The fallback handler captures the composition's context, so the toast can be shown from any
    // callback.
    val onMessage = onMessage ?: { msg: String -> ToastManager.show(context, msg) }
    // These two are kept as State objects rather than unwrapped values, and are passed on that way
    // to MyBrandScreenContent.
    val brand = brandService.submitResult.collectAsState()
    val loading = brandService.submitting.collectAsState()
    val membershipState by membershipService.stateView.collectAsState()
    val photos by photoService.photos.collectAsState()

    val scope = rememberCoroutineScope()

    // Form fields
    val brandName = remember { mutableStateOf("") }
    val brandUrl = remember { mutableStateOf("") }
    val brandDescription = remember { mutableStateOf("") }
    val logo = remember { mutableStateOf<String?>(null) }
    val logoUrl = remember { mutableStateOf<String?>(null) }
    // This flag is separate from the service's submitting flow, and both are handed to the
    // content.
    val submitting = remember { mutableStateOf(false) }

    // Drives the bottom sheet below: it is set true to open the sheet and cleared on dismiss or
    // after a pick.
    val showImageUploadSheet = remember { mutableStateOf(false) }

    // The user counts as a sponsor only when the product is the sponsor tier
    // (vip_sponsor_dokki_monthly) and the membership is active. A null membership state gives false.
    val isSponsor = getTierForProductId(membershipState?.productId) == "sponsor" &&
            membershipState?.isActive == true
    // With no brand loaded, both status flags are false: a null brand gives isPending false and
    // isRejected false.
    val isPending = brand.value?.status == "pending"
    val isRejected = brand.value?.status == "rejected"
    // Name, description and logo are needed; the link is optional. Whitespace-only text still
    // counts as non-empty.
    val canSubmit = logo.value != null && brandName.value.isNotEmpty() && brandDescription.value.isNotEmpty()

    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        refresh(brandService, photoService, membershipService)
    }

    // This re-runs each time brand changes and overwrites any edits with the stored values. A null
    // or pending brand leaves the fields untouched.
    LaunchedEffect(brand.value) {
        brand.value?.takeIf { it.status != "pending" }?.let { b ->
            brandName.value = b.brandName
            brandUrl.value = b.brandUrl ?: ""
            brandDescription.value = b.brandDescription ?: ""
            logo.value = b.logo
            // The preview URL falls back to the logo itself: if logoUrl is null and logo holds an
            // address, both fields end up holding that address.
            logoUrl.value = b.logoUrl ?: b.logo
        }
    }

    // Rebuilt on each recomposition: its plain flags are fixed per instance.
    val content = MyBrandScreenContent(
            isPending, loading, brand, isSponsor, onMessage, onRefresh, canSubmit, scope, brandService,
            {}, isRejected, logoUrl, showImageUploadSheet, brandName, brandUrl, brandDescription, submitting, logo
    )
    // The content object is invoked with the Scaffold's inner padding, so the form stays below the
    // top bar.
    Scaffold(
        topBar = { MyBrandTopBar(onBack = onBack) },
        containerColor = ChatThemeColors.background
    ) { padding -> content(padding) }

    // The sheet exists only while the flag is true, and leaving composition removes it.
    if (showImageUploadSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showImageUploadSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // Choosing an image sets the logo and its URL together, then closes the sheet.
            BrandImageSheet(photos) { photo ->
                logo.value = photo.url
                // The preview prefers the thumbnail, while the stored logo is always the full
                // photo URL.
                logoUrl.value = photo.thumbnailUrl ?: photo.url
                showImageUploadSheet.value = false
            }
        }
    }
}

/**
 * Shown for a brand under review: a clock icon, a bold heading, a short message and a card holding
 * the brand's row.
 */
@Composable
fun PendingView(brand: AltaTro) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.Schedule,
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = ChatThemeColors.pendingColor
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text("审核中", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "您的品牌信息正在审核中，请耐心等待",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(24.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
        ) {
            PendingBrandRow(brand = brand)
        }
    }
}

@Composable
fun AuditStandardsCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        // AltaTroGuidelines is made the receiver and invoked, so its content is laid out inside
        // this card.
        with(AltaTroGuidelines) { invoke() }
    }
}

@Composable
fun ExampleCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        // Same card styling as the guideline card, with the example row as its only content.
        ExampleCardRow()
    }
}
