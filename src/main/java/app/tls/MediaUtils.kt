/*
 * Groups static helpers callable from Java. They read the calling user id by reflection, decode a
 * density-scaled drawable and route push intents through registered handler lists. They also turn
 * images of several formats into one byte buffer, format ISO-8601 instants as Chinese relative or
 * calendar text, and forward small data uploads. The object keeps no fields of its own.
 * toYuvBuffer hands non-contiguous image planes to copyPlanePixels. Most helpers return a fallback
 * value (0, null or an empty string) on failure; toYuvBuffer instead throws for an unlisted
 * format.
 */
package app.tls

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.os.Binder
import android.util.DisplayMetrics
import app.push.q_2
import com.google.android.gms.common.internal.Preconditions
import com.heytap.msp.push.callback.IDataMessageCallBackService
import com.heytap.msp.push.mode.BaseMode
import com.heytap.msp.push.mode.DataMessage
import com.xiaomi.push.hy
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlin.reflect.KClass
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import push.result.CallBackResult

object MediaUtils {

    /**
     * Calls getIdentifier by reflection on the calling user handle. Any exception, such as a
     * missing method or denied access, yields 0.
     */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getUserId(): Int {
        return try {
            val userManager = Binder.getCallingUserHandle()
            val getIdentifierMethod = userManager.javaClass.getDeclaredMethod("getIdentifier")
            getIdentifierMethod.isAccessible = true
            getIdentifierMethod.invoke(userManager) as Int
        } catch (e: Exception) {
            e.toString()
            0
        }
    }

    /**
     * Decodes the bytes from o0.a_2.c(data) and scales them from xx-high density to the device
     * density. For example, a 300-pixel-wide image comes out 150 pixels wide on a 240 dpi screen.
     * Any throwable, including a null context, gives null, and the stream is closed either way.
     */
    @JvmStatic
    fun decodeDrawable(context: Context?, data: String?): BitmapDrawable? {
        var imagicn: ByteArrayInputStream? = null
        return try {
            imagicn = ByteArrayInputStream(o0.a_2.c(data))

            val options = BitmapFactory.Options().apply {
                inDensity = DisplayMetrics.DENSITY_XXHIGH
                inTargetDensity = context!!.resources.displayMetrics.densityDpi
            }

            val bitmap = BitmapFactory.decodeStream(imagicn, null, options)
            BitmapDrawable(context!!.resources, bitmap)
        } catch (e: Throwable) {
            null
        } finally {
            try {
                imagicn?.close()
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic
    fun dispatchMessage(
        context: Context?,
        intent: Intent?,
        pushMsgService: IDataMessageCallBackService?
    ) {
        // Returns without doing anything on any null argument or when s3.c_2.a.j(context) is
        // false.
        if (context == null || intent == null || pushMsgService == null || !s3.c_2.a.j(context)) return
        val type = try {
            // Any failure while reading or parsing the type extra, such as a missing or
            // non-numeric value, falls back to 4096.
            Integer.parseInt(a0.b.g(intent.getStringExtra("type")))
        } catch (e: Exception) {
            e.message
            4096
        }

        // Each handler in s3.c_2.a.c may turn the intent into a mode. Every mode collected this
        // way is then offered to each handler in s3.c_2.a.b.
        val messageList = mutableListOf<BaseMode>()

        // 推送消息自定义处理
        s3.c_2.a.c.forEach { customHandler ->
            customHandler?.a(context, intent, type)?.let { customMode ->
                messageList.add(customMode)
            }
        }

        // 框架推送处理
        messageList.forEach { mode ->
            s3.c_2.a.b.forEach { defaultHandler ->
                defaultHandler?.let {
                    // Handlers whose a is 0 take only modes of type 4105, cast to CallBackResult
                    // and passed to z3.b.a.execute. All other handlers take only type 4103, cast
                    // to DataMessage and passed to z3.b.b.post.
                    when (it.a) {
                        0 -> when (mode.type) {
                            4105 -> {
                                val sptMode = mode as CallBackResult
                                sptMode.toString()
                                z3.b.a.execute(a6.a_2(it, sptMode))
                            }
                            else -> {}
                        }

                        else -> when (mode.type) {
                            4103 -> (mode as DataMessage).apply {
                                if (pushMsgService != null) {
                                    z3.b.b.post(j0.a_2(it, this, context, pushMsgService))
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * 将图像转换为 YUV 字节缓冲区
     */
    @JvmStatic
    @Throws(MlKitException::class)
    fun toYuvBuffer(image: InputImage): ByteBuffer {
        // The image's format code selects the conversion. Any code not listed throws
        // MlKitException with code 13.
        val imageFormat = image.format
        return when (imageFormat) {
            -1 -> {
                val bitmap = Preconditions.checkNotNull(image.bitmapInternal)
                // Hardware bitmaps are first copied to ARGB_8888 so that getPixels below can read
                // them.
                val argbBitmap = if (bitmap.config == Bitmap.Config.HARDWARE) {
                    bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable)
                } else bitmap

                val width = argbBitmap.width
                val height = argbBitmap.height
                val yuvSize = width * height
                // Chroma gets one V/U pair per 2x2 block, rounded up on odd sizes. For width 5 and
                // height 3 this is 2 * 2 * 3 = 12 bytes after the 15 luma bytes.
                val uvSize = (2 * ceil(height / 2.0).toInt() * ceil(width / 2.0).toInt())

                // 像素数组
                val pixels = IntArray(width * height)
                argbBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

                // 分配直接字节缓冲区
                val outBitmap = ByteBuffer.allocateDirect(yuvSize + uvSize)

                // 将像素转换为 YUV 格式
                var outIndex = 0
                // Luma fills the first width*height bytes in pixel order, and V/U pairs are
                // written after it with V first.
                var uvIndex = yuvSize

                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val index = y * width + x
                        val pixel = pixels[index]

                        val r = (pixel shr 16) and 0xff
                        val g = (pixel shr 8) and 0xff
                        val b = pixel and 0xff

                        // Fixed-point weights are scaled by 256: +128 rounds before the shift and
                        // +16 offsets luma. For white (255,255,255): 220 * 255 + 128 = 56228, and
                        // 56228 >> 8 = 219, so Y = 235.
                        val Y = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                        outBitmap.put(outIndex++, Math.min(255, Y).toByte())

                        // Sub-sample V and U values (2x2 block)
                        if (y % 2 == 0 && index % 2 == 0) {
                            val V = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                            val U = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128

                            // min(255, ...) caps each value at the top end before it is narrowed
                            // to a byte.
                            outBitmap.put(uvIndex++, Math.min(255, V).toByte())
                            outBitmap.put(uvIndex++, Math.min(255, U).toByte())
                        }
                    }
                }
                outBitmap
            }

            // This format is returned as the image's own buffer, unconverted.
            17 -> Preconditions.checkNotNull<ByteBuffer>(image.byteBuffer)

            35 -> {
                val planes = Preconditions.checkNotNull(image.planes)
                val width = image.width
                val height = image.height
                val ySize = width * height
                // The output holds width*height Y bytes plus a quarter of that for each chroma
                // plane. For example, 4x4 gives 16 + 4 + 4 = 24 bytes.
                val byteArray = ByteArray(ySize / 4 + ySize / 4 + ySize)

                val planeY = planes[0]
                val planeU = planes[1]
                val planeV = planes[2]

                val bufferU = planeU.buffer
                val bufferV = planeV.buffer
                val vPosition = bufferV.position()
                val uLimit = bufferU.limit()
                // V is shifted forward by one byte and U is shortened by one, then the two are
                // compared. If the size equals uvSize - 2 and the contents match, both planes hold
                // the same interleaved bytes offset by one.
                bufferV.position(vPosition + 1)
                bufferU.limit(uLimit - 1)
                val bufferSize = bufferV.remaining()
                val uvSize = (2 * width * height) / 4

                val uvOverLap = bufferSize == uvSize - 2 && bufferV.compareTo(bufferU) == 0

                // The original position and limit are restored so the copies below read whole
                // buffers.
                bufferV.position(vPosition)
                bufferU.limit(uLimit)
                // For overlapping planes, the code copies Y, then the first V byte, then uvSize -
                // 1 bytes from U. Those U bytes continue the V/U interleave.
                if (uvOverLap) {
                    planeY.buffer.get(byteArray, 0, ySize)
                    val buffer = planeU.buffer
                    planeV.buffer.get(byteArray, ySize, 1)
                    buffer.get(byteArray, ySize + 1, uvSize - 1)
                } else {
                    // Otherwise each plane is copied using its strides: Y densely from 0, V into
                    // every second slot from ySize, and U into the slots after each V.
                    copyPlanePixels(planeY, width, height, byteArray, 0, 1)
                    copyPlanePixels(planeU, width, height, byteArray, ySize + 1, 2)
                    copyPlanePixels(planeV, width, height, byteArray, ySize, 2)
                }
                ByteBuffer.wrap(byteArray)
            }

            842094169 -> {
                // YV12：先复制 Y 平面，再交错写入 V、U
                val buffer = Preconditions.checkNotNull<ByteBuffer>(image.byteBuffer)
                // The code rewinds for absolute reads and treats the buffer as Y followed by two
                // chroma planes, each a sixth of the total.
                buffer.rewind()
                val limit = buffer.limit()
                val chromaSize = limit / 6
                val nv21Buffer = ByteBuffer.allocateDirect(limit)
                val ySize = chromaSize * 4
                for (i in 0 until ySize) {
                    nv21Buffer.put(i, buffer.get(i))
                }
                for (i in 0 until chromaSize + chromaSize) {
                    // Output alternates between the two chroma planes. With limit 600, chromaSize
                    // is 100 and ySize is 400, so output indexes 400, 401 and 402 read source
                    // indexes 400, 500 and 401.
                    val planeStart = i % 2 * chromaSize + ySize
                    nv21Buffer.put(ySize + i, buffer.get(i / 2 + planeStart))
                }
                nv21Buffer
            }

            else -> throw MlKitException("Unsupported image format", 13)
        }
    }

    @JvmStatic
    fun formatRelativeTime(isoString: String): String {
        // Past instants show minutes, hours or days ago, and any age of 30 days or more shows the
        // fixed 30-day text. For example, 90 minutes gives 1 hour. A future instant has a negative
        // duration and lands in the first branch. Unparsable input gives an empty string.
        return try {
            val instant = Instant.parse(isoString)
            val now = Instant.now()
            val duration = Duration.between(instant, now)

            when {
                duration.toMinutes() < 1 -> "刚刚"
                duration.toMinutes() < 60 -> "${duration.toMinutes()}分钟前"
                duration.toHours() < 24 -> "${duration.toHours()}小时前"
                duration.toDays() < 30 -> "${duration.toDays()}天前"
                else -> "30天前"
            }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun formatDateTime(isoString: String): String {
        return try {
            val instant = Instant.parse(isoString)
            val date = instant.atZone(ZoneId.systemDefault()).toLocalDate() // 获取系统默认时区的日期部分
            val dateTime = instant.atZone(ZoneId.systemDefault())
            val now = LocalDate.now()

            // All in the system default zone: today shows only the time, the same year adds month,
            // day and a Chinese weekday, and other years show the date without time.
            if (date.isEqual(now)) {
                "今天 ${dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))}"
            } else if (date.year == now.year) {
                // 使用中文星期几
                val formatter = DateTimeFormatter.ofPattern("MM月dd日 E HH:mm", Locale.CHINA)
                dateTime.format(formatter)
            } else {
                date.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"))
            }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun formatShortDate(isoString: String): String {
        // Gives the same relative text as formatRelativeTime for the first week. After that it
        // shows month-day in the system zone instead of a capped text. Parse failures yield an
        // empty string.
        return try {
            val instant = Instant.parse(isoString)
            val duration = Duration.between(instant, Instant.now())

            when {
                duration.toMinutes() < 1 -> "刚刚"
                duration.toMinutes() < 60 -> "${duration.toMinutes()}分钟前"
                duration.toHours() < 24 -> "${duration.toHours()}小时前"
                duration.toDays() < 7 -> "${duration.toDays()}天前"
                else -> {
                    val formatter = DateTimeFormatter.ofPattern("MM-dd")
                    instant.atZone(ZoneId.systemDefault()).format(formatter)
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns the class captured by the descriptor, or null where the descriptor carries none.
     */
    @JvmStatic
    fun SerialDescriptor.toKClass(): KClass<*>? = capturedKClass

    @JvmStatic
    fun uploadTinyData(context: Context?, hy: hy) {
        // Logs the payload, then sets b_3, c and f on q_2.a() only while its b_3 is still null and
        // a context is given. A null context only logs. The payload goes to d in every case.
        y5.d.q("MiTinyDataClient.upload " + hy.d_4())
        if (q_2.a().b_3 == null) {
            val tinyDataClient = q_2.a()
            if (context == null) {
                y5.d.e("context is null, MiTinyDataClientImp.init() failed.")
            } else {
                tinyDataClient.b_3 = context
                tinyDataClient.c = q_2.c(context)
                tinyDataClient.f("com.xiaomi.xmpushsdk.tinydataPending.init")
            }
        }

        q_2.a().d(hy)
    }

    /**
     * Copies one plane into byteArray, starting at offset and stepping by incrementOffset per
     * sample, with rowStride between rows and pixelStride between samples. Rows come from the
     * buffer length and columns from the subsampling factor. For a 640x480 image, limit 153600 and
     * rowStride 640 give 240 rows, factor 2 and 320 columns.
     */
    @JvmStatic
    fun copyPlanePixels(
        plane: Image.Plane,
        width: Int,
        height: Int,
        byteArray: ByteArray,
        offset: Int,
        incrementOffset: Int,
    ) {
        // copy completely one plane's pixels to byteArray
        val buffer = plane.buffer
        buffer.rewind()

        // Uses ceiling division because the last row may be shorter than rowStride. An empty
        // buffer gives 0 rows, and nothing is copied.
        val numRow = (buffer.limit() + plane.rowStride - 1) / plane.rowStride
        if (numRow == 0) {
            return
        }
        val scaleFactor = height / numRow
        val numCol = width / scaleFactor

        // numRow and numCol represent the number of pixels of U or V in a column and row respectively.
        var outputIndex = offset
        var rowStart = 0
        for (row in 0 until numRow) {
            var columnOffset = rowStart
            for (col in 0 until numCol) {
                byteArray[outputIndex] = buffer[columnOffset]
                outputIndex += incrementOffset
                columnOffset += plane.pixelStride
            }
            // Each new row starts a full rowStride later, which skips any row padding beyond the
            // copied samples.
            rowStart += plane.rowStride
        }
    }

}
