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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.AltaTro
import com.weather.react.data.model.SubmitAltaTroRequest
import com.weather.react.services.MembershipService
import com.weather.react.services.PhotoService
import com.weather.react.services.SponsorBrandService
import app.region.ChatThemeColors

/**
 * Brand form screen. It collects state from the brand, membership and photo services and keeps the
 * form fields in local composition state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyBrandScreen(
    brandService: SponsorBrandService = SponsorBrandService.getInstance(),
    membershipService: MembershipService = MembershipService.getInstance(),
    photoService: PhotoService = PhotoService.getInstance(),
    onBack: () -> Unit,
    onSubmit: (SubmitAltaTroRequest) -> AltaTro? = { null },
    onRefresh: () -> Unit,
) {
    val brand by brandService.submitResult.collectAsState()
    val submitting by brandService.submitting.collectAsState()
    val membershipState by membershipService.stateView.collectAsState()
    val photos by photoService.photos.collectAsState()

    // This scope is passed to the content, so submit work launched from it is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // Form fields
    var brandName by remember { mutableStateOf("") }
    var sloganText by remember { mutableStateOf("") }
    var sloganTranslation by remember { mutableStateOf("") }
    var myAwesomeness by remember { mutableStateOf<Any?>(null) }

    var selectedPhotoUrl by remember { mutableStateOf<String?>(null) }
    var showAuditStandards by remember { mutableStateOf(false) }
    var showImageUploadSheet by remember { mutableStateOf(false) }

    // The user counts as a sponsor only when the product is the sponsor tier
    // (vip_sponsor_dokki_monthly) and the membership is active. A null membership state gives false.
    val isSponsor = getTierForProductId(membershipState?.productId) == "sponsor" &&
            membershipState?.isActive == true
    // With no brand yet, both isPending and isRejected are false.
    val isPending = brand?.status == "pending"
    val isRejected = brand?.status == "rejected"
    // All three text fields must be non-empty and a photo URL must be chosen. Whitespace-only text
    // still counts as non-empty.
    val canSubmit = selectedPhotoUrl != null && brandName.isNotEmpty() && sloganText.isNotEmpty() && sloganTranslation.isNotEmpty()

    // The Unit key makes this refresh run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        refresh(brandService, photoService)
    }

    // This re-runs each time brand changes and overwrites any edits with the stored values. The
    // picked image is cleared so only the stored logoUrl remains. A null brand leaves the fields
    // untouched.
    LaunchedEffect(brand) {
        brand?.let { b ->
            brandName = b.brandName
            sloganText = b.sloganText
            sloganTranslation = b.sloganTranslation
            selectedPhotoUrl = b.logoUrl
            myAwesomeness = null
        }
    }

    // These arguments are positional, so their order must match MyBrandContent's parameter list
    // exactly.
    Scaffold(
        topBar = { MyBrandTopBar(onBack = onBack) },
        containerColor = ChatThemeColors.background
    ) { padding ->
        MyBrandContent(
            padding,
            isPending,
            brand,
            isSponsor,
            onRefresh,
            onBack,
            isRejected,
            selectedPhotoUrl,
            { showImageUploadSheet = true },
            { selectedPhotoUrl = null },
            { brandName = it },
            { sloganText = it },
            { sloganTranslation = it },
            { myAwesomeness = it },
            canSubmit,
            { showAuditStandards = true },
            submitting,
            scope,
            onSubmit,
            brandService,
            brandName,
            sloganText,
            sloganTranslation,
            myAwesomeness
        )
    }

    if (showAuditStandards) {
        // skipPartiallyExpanded opens the sheet fully.
        ModalBottomSheet(
            onDismissRequest = { showAuditStandards = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // Choosing an image sets the URL and the image together, then closes the sheet.
            BrandImageSheet(
                onImageSelected = { url, image ->
                    selectedPhotoUrl = url
                    myAwesomeness = image
                    showAuditStandards = false
                }
            )
        }
    }
}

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
        AuditStandardItems()
    }
}

@Composable
fun ExampleCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        ExampleCardRow()
    }
}
