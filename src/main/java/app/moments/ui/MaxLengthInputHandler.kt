/*
 * Forwards input to setter only when it fits within maxLength; longer input is ignored.
 */
package app.moments.ui

// 字符限制处理函数
private fun handleMaxLengthInput(input: String, maxLength: Int, setter: (String) -> Unit) {
    if (input.length <= maxLength) {
        setter(input)
    }
}
