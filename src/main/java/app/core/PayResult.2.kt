package app.core

/**
 * 微信支付结果封装
 *
 * @param errCode 错误码
 * 常见值：
 * - 0：成功
 * - -1：错误
 * - -2：用户取消
 * - -3：发送失败
 * - -4：不支持的错误
 * - -5：未知错误
 * @param errStr 错误信息描述
 * @param success 是否成功
 */
data class PayResult(
    val errCode: Int,
    val errStr: String,
    val success: Boolean
) {
    /**
     * 获取用户友好的错误信息
     */
    fun getDisplayMessage(): String = when (errCode) {
        // Only -1 shows errStr; unknown codes use errStr, or a generic failure text when it is
        // empty.
        0 -> "支付成功"
        -1 -> "错误: $errStr"
        -2 -> "用户取消"
        -3 -> "发送失败"
        -4 -> "不支持的错误"
        -5 -> "未知错误"
        else -> errStr.ifEmpty { "支付失败" }
    }
}
