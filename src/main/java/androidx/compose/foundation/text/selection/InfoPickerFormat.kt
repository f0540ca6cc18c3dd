package androidx.compose.foundation.text.selection

/** The character count followed by its limit and hint text, e.g. "12/200字…". */
fun formatCharacterCount(count: Int, suffix: String): String = "$count$suffix"
