package app.core

/**
 * 支付参数封装
 *
 * @param appId 应用ID
 * @param partnerId 商户号
 * @param prepayId 预支付交易会话ID
 * @param packageValue package 参数
 * @param nonceStr 随机字符串
 * @param timestamp 时间戳
 * @param sign 签名
 */
data class PaymentData(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String
)
