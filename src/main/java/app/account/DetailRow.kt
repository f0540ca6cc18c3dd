/*
 * Helpers for the ban details. DetailRow lays a fixed-width label beside its value, and parseDate
 * turns server timestamp text into a Date by trying two UTC patterns in turn.
 */
package app.account

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// "label  value" line of the ban details.
@Composable
fun DetailRow(label: String, value: String, valueColor: Color = Color.Unspecified) {
    Row(Modifier.fillMaxWidth()) {
        // The fixed 72 dp label width makes the values of stacked rows start at the same x.
        Text(label, Modifier.width(72.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, color = valueColor)
    }
}

// Server timestamps are ISO-8601 UTC, with or without milliseconds; anything else throws.
fun parseDate(text: String): Date {
    // The millisecond pattern is tried first. A timestamp without a fractional part fails it, and
    // the second pattern then parses it.
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
        // A fresh formatter is made on each attempt, so no SimpleDateFormat is shared between
        // calls. Pinning it to UTC makes the literal Z mean UTC.
        val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // A return inside runCatching leaves parseDate as soon as a parse succeeds. A
        // ParseException is swallowed, and the loop moves on.
        runCatching { return format.parse(text)!! }
    }
    // This is reached only when neither pattern parses. The message is the rejected text.
    throw IllegalArgumentException(text)
}
