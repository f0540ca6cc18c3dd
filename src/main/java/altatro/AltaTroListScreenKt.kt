@file:JvmName("AltaTroListScreenKt")

package altatro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import coil.compose.AsyncImage
import com.weather.react.data.model.AltaTro
import com.weather.react.services.SponsorBrandService

/**
 * The sponsors' brand list (route "brand_list"): approved brands page by page, a "my brand" action
 * in the top bar, and a tap opens the brand's link. The route passes null for the service.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AltaTroListScreen(
    brandService: SponsorBrandService?,
    onBack: () -> Unit,
    onMyBrand: () -> Unit,
    onOpenLink: (String) -> Unit,
) {
    val service = brandService ?: SponsorBrandService.getInstance()
    val brands by service.brandsState.collectAsState()
    val hasMore by service.enabledState.collectAsState()
    val loading by service.submittingState.collectAsState()
    val error by service.errorState.collectAsState()

    LaunchedEffect(service) { service.loadBrands(true) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("赞助品牌", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
                actions = { TextButton(onClick = onMyBrand) { Text("我的品牌") } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            if (brands.isEmpty() && !loading) {
                Text(error ?: "暂无赞助品牌", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(brands, key = { it.id }) { brand ->
                    BrandListItem(brand) { brand.brandUrl?.takeIf { it.isNotBlank() }?.let(onOpenLink) }
                }
                if (hasMore && brands.isNotEmpty()) {
                    item {
                        // Reaching the footer asks for the next page; ScreenLambdaC reads the page from step.
                        LaunchedEffect(brands.size) {
                            if (!loading) {
                                service.step++
                                service.loadBrands(false)
                            }
                        }
                        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(Modifier.size(24.dp))
                        }
                    }
                }
            }
        }
    }
}
