/*
 * Holds an Alipay cashier result and maps its resultStatus code to a Chinese message; unknown
 * codes show memo, or a generic failure text when memo is empty.
 */
package app.core

data class PayResult(
    val resultStatus: String,
    val result: String,
    val memo: String,
    val success: Boolean
) {
    fun getDisplayMessage(): String {
        return when (resultStatus) {
            "9000" -> "支付成功"
            "8000" -> "正在处理中，请稍后查询结果"
            "4000" -> "订单支付失败"
            "5000" -> "重复请求"
            "6001" -> "用户取消支付"
            "6002" -> "网络连接出错"
            "6004" -> "支付结果未知，请查询订单状态"
            else -> if (memo.isNotEmpty()) memo else "支付失败"
        }
    }
}
