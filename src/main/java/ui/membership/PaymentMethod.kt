package ui.membership

/** How a membership order is paid; the ordinal picks the order endpoint (0 Alipay, 1 WeChat). */
enum class PaymentMethod { ALIPAY, WECHAT }
