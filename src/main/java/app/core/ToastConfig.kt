package app.core

/**
 * Toast配置数据类
 * 用于存储Toast的配置信息
 */
data class ToastConfig(
    val message: String,
    val type: ToastType,
    val durationMs: Long,
    val showCountdown: Boolean,
    val onTimeout: (() -> Unit)?
)
