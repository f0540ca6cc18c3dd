/*
 * Closed set of four kinds, so a when over them needs no else.
 */
package app.core

/** Toast 类型：决定颜色、图标与标题 */
enum class ToastType {
    SUCCESS,
    ERROR,
    WARNING,
    INFO
}
