/*
 * Three detection outcomes, each mapping to a color, a one-character icon and a user-facing
 * Chinese message through exhaustive when branches.
 */
package com.weather.react.data.model

enum class DetectionStatus {
    NoBody,
    BodyWithoutFace,
    BodyWithFace;

    /**
     * Packed ARGB with alpha 0xFF, typed Long because these literals exceed the Int range.
     */
    val colorHex: Long get() {
        return when (this) {
            NoBody -> 0xFFF44336
            BodyWithoutFace -> 0xFFFF9800
            BodyWithFace -> 0xFF4CAF50
        }
    }

    val icon: String get() {
        return when (this) {
            NoBody -> "✗"
            BodyWithoutFace -> "!"
            BodyWithFace -> "✓"
        }
    }

    val message: String get() {
        return when (this) {
            NoBody -> "不符合要求，建议使用真人照片"
            BodyWithoutFace -> "建议选择有脸部的照片"
            BodyWithFace -> "照片符合标准"
        }
    }
}
