package ui.membership

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 平台选项数据类
 */
data class Platform(
    val id: String,
    val name: String,
    val icon: ImageVector,
    val color: Color
)
