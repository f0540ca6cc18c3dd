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
 * @param errMessage 错误信息描述
 * @param isSuccess 是否成功
 */
data class PayResult2(
    val errCode: Int,
    val errMessage: String,
    val isSuccess: Boolean
) {
    /**
     * 获取用户友好的错误信息
     */
    fun getDisplayMessage(): String = when (errCode) {
        // Only -1 shows errMessage; unknown codes use errMessage, or a generic failure text when it is
        // empty.
        0 -> "支付成功"
        -1 -> "错误: $errMessage"
        -2 -> "用户取消"
        -3 -> "发送失败"
        -4 -> "不支持的错误"
        -5 -> "未知错误"
        else -> errMessage.ifEmpty { "支付失败" }
    }
}
