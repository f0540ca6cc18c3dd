/*
 * Gathers unrelated helpers in one object: a bottom sheet for editing a remark, a report of push
 * message statistics, gzip packing and unpacking in memory, a lenient %s formatter, and an
 * in-place XOR over a cursor's byte ranges. Each helper works on its arguments alone.
 * gzipDecompress undoes gzipCompress, so a byte array passed through both comes back unchanged.
 */
package app.util3

import a.LockHolder
import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.mode.MessageStat
import j7.Cursor
import app.region.ThemeColors
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object AppUtils {

    var debugEnabled = false
    var statsSender: StatsSender? = null

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EditRemarkSheet(
        currentRemark: String,
        nickname: String,
        onDismiss: () -> Unit,
        onSave: (String) -> Unit,
    ) {
        // remember keeps the first currentRemark across recompositions, so a new value passed in
        // later does not reset the text while the sheet stays composed.
        var remarkText by remember { mutableStateOf(currentRemark) }

        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = ThemeColors.sessionsBg,
        ) {
        }
    }

    /**
     * Builds one MessageStat and passes the one-element list to LockHolder.i. With no message,
     * only the app's own package name and the type are recorded. Otherwise the message's type,
     * global id, task id and both extras are copied in as well.
     */
    fun reportMessageStat(context: Context, type: String, data: DataMessage?) {
        val list = mutableListOf<MessageStat>()
        val own = context.packageName
        list.add(
            if (data == null) MessageStat(own, type)
            else MessageStat(data.messageType, own, data.globalId, data.taskID, type, null, data.statisticsExtra, data.dataExtra),
        )
        LockHolder.i(context, list)
    }
    @Throws(IOException::class)
    fun gzipCompress(input: ByteArray): ByteArray {
        var gzipOut: GZIPOutputStream? = null
        var byteArrayOut: ByteArrayOutputStream? = null
        var byteArrayIn: ByteArrayInputStream? = null
        try {
            byteArrayIn = ByteArrayInputStream(input)
            byteArrayOut = ByteArrayOutputStream()
            gzipOut = GZIPOutputStream(byteArrayOut)
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (byteArrayIn.read(buffer).also { bytesRead = it } != -1) {
                gzipOut.write(buffer, 0, bytesRead)
            }
            gzipOut.flush()
            gzipOut.finish() // 确保gzip数据完整
            // The bytes are taken after finish has written the trailer and before the finally
            // block closes the streams. Closing a ByteArrayOutputStream does not discard its
            // bytes.
            return byteArrayOut.toByteArray()
        } finally {
            // 静默关闭所有资源
            try { byteArrayIn?.close() } catch (e: Exception) { }
            try { byteArrayOut?.close() } catch (e: Exception) { }
            try { gzipOut?.close() } catch (e: Exception) { }
        }
    }

    /**
     * Wraps key in double quotes and percent-encodes CR, LF and the double quote, so the value
     * cannot end the quoted string or start a new line. For example, a"b becomes "a%22b".
     */
    fun StringBuilder.appendQuotedValue(key: String) {
        append('"')
        for (char in key) {
            when (char) {
                '\r' -> append("%0D")
                '\n' -> append("%0A")
                '"' -> append("%22")
                else -> append(char)
            }
        }
        append('"')
    }

    @Throws(IOException::class)
    fun gzipDecompress(input: ByteArray): ByteArray {
        var gzipIn: GZIPInputStream? = null
        var byteArrayIn: ByteArrayInputStream? = null
        var byteArrayOut: ByteArrayOutputStream? = null
        try {
            byteArrayIn = ByteArrayInputStream(input)
            // The constructor reads the gzip header at once, so input that is not gzip fails here
            // with an IOException, and truncated input fails later inside read.
            gzipIn = GZIPInputStream(byteArrayIn)
            byteArrayOut = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (gzipIn.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                byteArrayOut.write(buffer, 0, bytesRead)
            }
            byteArrayOut.flush() // 确保所有解压数据写入输出流
            return byteArrayOut.toByteArray()
        } finally {
            // 静默关闭所有资源
            try { byteArrayOut?.close() } catch (e: Exception) { }
            try { gzipIn?.close() } catch (e: Exception) { }
            try { byteArrayIn?.close() } catch (e: Exception) { }
        }
    }
    /**
     * Replaces each %s, in order, with the next argument's string form while arguments remain, and
     * treats no other format specifier specially. For example, ("x=%s", 1, 2, 3) yields x=1 [2,
     * 3], and ("a %s b %s", 1) yields a 1 b %s.
     */
    fun lenientFormat(format: String, vararg args: Any?): String {
        // 步骤1：将所有参数转换为字符串（处理 null/异常）
        val stringArgs = Array(args.size) { index ->
            val arg = args[index]
            if (arg == null) {
                "null"
            } else {
                // An argument whose toString throws is logged and replaced by text naming its
                // class, its identity hash and the exception class, so formatting itself does not
                // fail.
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val className = arg.javaClass.name
                    val objHashHex = Integer.toHexString(System.identityHashCode(arg))
                    val fallbackStr = "$className@$objHashHex"
                    Logger.getLogger("com.google.common.base.Strings").log(
                        Level.WARNING,
                        "Exception during lenientFormat for $fallbackStr",
                        e,
                    )
                    "<$fallbackStr threw ${e.javaClass.name}>"
                }
            }
        }

        // 步骤2：计算 StringBuilder 初始容量
        val builder = StringBuilder(format.length + stringArgs.size * 16)
        // The builder's capacity is a guess of 16 characters per argument. It only saves some
        // resizing and does not limit the output.
        var templateStart = 0
        var nextPlaceholderIndex = 0 // 参数索引指针：标记下一个待匹配的参数位置
        // 仅在仍有参数时查找占位符，多余的 %s 原样保留
        while (nextPlaceholderIndex < stringArgs.size) {
            // 查找下一个占位符 %s 的起始位置
            val placeholderStart = format.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break // 无更多占位符，退出循环
            }
            // 拼接占位符前的模板文本
            builder.append(format, templateStart, placeholderStart)
            // 拼接对应参数
            builder.append(stringArgs[nextPlaceholderIndex++])
            templateStart = placeholderStart + 2 // 2 是 "%s" 的长度
        }

        // 步骤3：拼接剩余模板文本
        builder.append(format, templateStart, format.length)

        // 步骤4：处理剩余参数（未匹配占位符的参数）
        if (nextPlaceholderIndex < stringArgs.size) {
            builder.append(" [")
            builder.append(stringArgs[nextPlaceholderIndex++])
            while (nextPlaceholderIndex < stringArgs.size) {
                builder.append(", ")
                builder.append(stringArgs[nextPlaceholderIndex++])
            }
            builder.append(']')
        }

        return builder.toString()
    }
    /**
     * XORs every byte in each range the cursor exposes with key, repeating the key. keyIndex
     * carries over between ranges, so the key continues where it stopped instead of restarting.
     * With a 3-byte key and ranges of 4 and 2 bytes, the bytes use key[0], key[1], key[2], key[0],
     * then key[1], key[2]. An empty key fails with ArithmeticException on the first non-empty
     * range.
     */
    fun xorBytes(cursor: Cursor, key: ByteArray) {
        val keySize = key.size
        var keyIndex = 0
        var checkFlag = 0x00L

        while (true) {
            val currentBuffer = cursor.data
            var currentPos = cursor.pos
            val end = cursor.end

            // 核心异或逻辑：循环处理密钥（模 keySize）
            if (currentBuffer != null) {
                var pos = currentPos
                while (pos < end) {
                    val k = keyIndex % keySize
                    currentBuffer[pos] = (currentBuffer[pos].toInt() xor key[k].toInt()).toByte()
                    // Storing k + 1 instead of a growing count keeps keyIndex at most keySize, and
                    // the next modulo wraps it back to 0.
                    keyIndex = k + 1
                    pos += 1
                }
            }

            // 检查是否到达缓冲区末尾
            checkFlag = cursor.offset
            val checkSegment = cursor.segment!!

            // An offset equal to the segment's limit ends the call with IllegalStateException
            // instead of advancing.
            if (checkFlag == checkSegment.limit) {
                throw IllegalStateException("no more bytes")
            }

            // 处理偏移量，准备下一轮循环
            var nextOffset = 0L
            val currentOffset = cursor.offset
            if (currentOffset != -1L) {
                // The next offset lies just past the bytes handled, so offset 100 with pos 10 and
                // end 30 gives 120. An offset of -1 leaves nextOffset at 0.
                nextOffset = currentOffset + (cursor.end - cursor.pos)
            }

            // 推进缓冲区位置，返回 -1 时结束循环
            if (cursor.advance(nextOffset) == -1) {
                return
            }
        }
    }
}
