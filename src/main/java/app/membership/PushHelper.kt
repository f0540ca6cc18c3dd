/*
 * Wraps thrift-serialized jf messages in iq envelopes and unwraps them again. Payloads are
 * AES-encrypted with the registration secret, or decrypted with an FCM token when the envelope is
 * marked that way. It also keeps a small request-id to status map in preferences, which
 * PushConfigHelper appends to and prunes. The remaining helpers stand alone: version lookup, zip
 * extraction with a directory-escape check, hex AES string encryption, clamping, image-picker
 * intents and an SDK check. The stat methods are @Synchronized on this object, and append and
 * remove call getStatRecord and saveStatRecord while holding that lock, so each read-modify-write
 * runs as one unit.
 */
package app.membership

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import user.AppConstants
import app.common.AvatarDefaults
import app.log.LogHelper
import app.push.AcceptFriendRequestContinuation
import app.push.ByPageBlock
import app.push.MarkReadContinuation
import app.push.OpenIdHolder
import app.push.PushChannel
import app.push.RegisterInfo
import app.util.Diagnostics
import app.util3.AppUtils
import com.xiaomi.push.bj
import com.xiaomi.push.bl
import com.xiaomi.push.hu
import com.xiaomi.push.i_2
import com.xiaomi.push.ij
import com.xiaomi.push.ik
import com.xiaomi.push.il
import com.xiaomi.push.ip
import com.xiaomi.push.iq
import com.xiaomi.push.it
import com.xiaomi.push.iv
import com.xiaomi.push.iw
import com.xiaomi.push.ix
import com.xiaomi.push.iz
import com.xiaomi.push.jb
import com.xiaomi.push.jd
import com.xiaomi.push.je
import com.xiaomi.push.jf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.min

/**
 * 推送辅助工具类
 * 提供推送消息的构建、解析，以及统计记录管理
 */
object PushHelper {

    // ===== 推送消息构建和解析 =====

    fun buildPushMessage(
        context: Context,
        message: jf,
        messageType: hu,
        encrypt: Boolean,
        topic: String?,
        messageId: String,
        sync: Boolean,
    ): iq? {
        // If serialization returns null, the failure is logged and no envelope is built.
        var rawData = je.a(message) ?: run {
            LogHelper.e("invoke convertThriftObjectToBytes method, return null.")
            return null
        }

        val pushMsg = iq()

        // Encryption needs OpenIdHolder's info to be a RegisterInfo with a non-empty regSecret. An
        // empty secret or an exception from i_2.b returns null instead of sending plaintext.
        if (encrypt) {
            val regInfo = OpenIdHolder.getInstance(context)
            val registerInfo = regInfo.info as RegisterInfo
            val secretString = registerInfo.regSecret
            if (TextUtils.isEmpty(secretString)) {
                LogHelper.e("regSecret is empty, return null")
                return null
            }
            val regSecret = bj.a_6(secretString)
            // a failed encryption returns null
            rawData = try {
                i_2.b(regSecret, rawData)
            } catch (e: Exception) {
                LogHelper.warn("encryption error. ")
                return null
            }
        }

        // Every envelope carries the same ij object with the fixed values 5 and "fakeid".
        val idGenerator = ij()
        idGenerator.a_9 = 5L
        idGenerator.a_7 = "fakeid"
        pushMsg.a(idGenerator)
        pushMsg.a(ByteBuffer.wrap(rawData))
        pushMsg.a(messageType)
        pushMsg.b(sync)
        pushMsg.b(topic)
        pushMsg.a(encrypt)
        pushMsg.a(messageId)

        return pushMsg
    }

    /**
     * pushMsg.b() decides whether the payload is decrypted. The bytes are then read into an empty
     * message instance chosen by type. SetConfig and Command both map to ip. Notification becomes
     * it when sync is set, otherwise il with a(true). Any other type returns null and its payload
     * is never read.
     */
    fun parsePushMessage(context: Context, pushMsg: iq): jf? {
        val regInfo = OpenIdHolder.getInstance(context)
        val registerInfo = regInfo.info as RegisterInfo
        val secret = registerInfo.regSecret
        val msgPayload = if (pushMsg.b()) {
            val encryptKey =
                if (pushMsg.a_10() != null && pushMsg.a_10().a_10() != null && "FCM".equals(pushMsg.a_10()
                        .a_10().get("assemble_push_type") as String?, ignoreCase = true)
                ) {
                    val key = ByPageBlock.getToken(context, PushChannel.ASSEMBLE_PUSH_FCM, false)
                    bl.a_6(key)
                } else {
                    null
                }

            // The registration secret is used unless the FCM branch produced a non-null key; a
            // null result from bl.a_6 also falls back to the secret.
            val aesKey = encryptKey ?: bj.a_6(secret)

            try {
                i_2.a(aesKey, pushMsg.a_8())
            } catch (e: Exception) {
                // Decryption errors are rethrown as AcceptFriendRequestContinuation with the cause
                // attached, so callers must catch it.
                throw AcceptFriendRequestContinuation("the aes decrypt failed.", e)
            }
        } else {
            pushMsg.a_8()
        }

        val msgType = pushMsg.a()
        val sync = pushMsg.b_5

        val baseMessage: jf? = when (msgType) {
            hu.Registration -> iv()
            hu.UnRegistration -> jb()
            hu.Subscription -> iz()
            hu.UnSubscription -> jd()
            hu.SendMessage -> ix()
            hu.AckMessage -> ik()
            hu.SetConfig -> ip()
            hu.ReportFeedback -> iw()
            hu.Notification -> {
                if (sync) {
                    it()
                } else {
                    val noti = il()
                    noti.a(true)
                    noti
                }
            }
            hu.Command -> ip()
            else -> null
        }

        baseMessage?.let { je.a(it, msgPayload) }

        return baseMessage
    }

    // ===== 包名获取工具 =====

    fun getVersionName(packageName: String): String {
        // Returns "" when there is no app context, the package is not installed or any other
        // throwable occurs.
        val context = AppConstants.appContext ?: return ""

        return try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.message
            ""
        } catch (e: Exception) {
            e.message
            ""
        } catch (throwable: Throwable) {
            ""
        }
    }

    // ===== 统计记录缓存管理 =====

    private const val STAT_PREF_KEY = "RecordPref"

    /**
     * Loads the record from a JSON string kept under a fixed key. A missing or empty string, or
     * any failure while parsing, yields a fresh MarkReadContinuation(4).
     */
    @Synchronized
    fun getStatRecord(context: Context): MarkReadContinuation {
        return try {
            val json = AvatarDefaults.getString(context, null, "alipay_cashier_statistic_record", null)
            return if (TextUtils.isEmpty(json)) {
                MarkReadContinuation(4)
            } else {
                MarkReadContinuation(json)
            }
        } catch (tr: Throwable) {
            Diagnostics.e(tr)
            MarkReadContinuation(4)
        }
    }

    /**
     * Write failures are only logged, so the previous stored record stays in place.
     */
    @Synchronized
    fun saveStatRecord(context: Context, record: MarkReadContinuation) {
        try {
            AvatarDefaults.putString(context, null, "alipay_cashier_statistic_record", record.serialize())
        } catch (tr: Throwable) {
            Diagnostics.e(tr)
        }
    }

    /**
     * Deletes every entry whose value equals statusCode, since several request ids can share one
     * code. Keys are collected first so the map is not changed while it is being iterated. If
     * anything fails, the stored record is replaced by an empty one.
     */
    @Synchronized
    fun removeStatEntry(context: Context?, statusCode: String?) {
        Diagnostics.d(STAT_PREF_KEY, "stat remove $statusCode")
        if (context == null || TextUtils.isEmpty(statusCode)) {
            return
        }
        val statObj = getStatRecord(context)
        val map = statObj.entries
        if (map.isEmpty()) {
            return
        }
        try {
            val keysToRemove = ArrayList<String>()
            for (state in map) {
                if (statusCode == state.value) {
                    keysToRemove.add(state.key)
                }
            }
            for (key in keysToRemove) {
                map.remove(key)
            }
            saveStatRecord(context, statObj)
        } catch (tr: Throwable) {
            Diagnostics.e(tr)
            saveStatRecord(context, MarkReadContinuation(4))
        }
    }

    /**
     * Keys the entry by requestId, or by a random UUID when requestId is empty; an existing id is
     * overwritten. The map holds at most 21 entries: once it has 21 or more, all of them are
     * cleared before the insert, so the 22nd append leaves a single entry.
     */
    @Synchronized
    fun appendStatEntry(context: Context?, statusCode: String?, requestId: String?) {
        Diagnostics.d(STAT_PREF_KEY, "stat append $requestId , $statusCode")
        if (context == null || TextUtils.isEmpty(statusCode)) {
            return
        }
        val id = if (TextUtils.isEmpty(requestId)) {
            UUID.randomUUID().toString()
        } else {
            requestId
        }!!

        val statObj = getStatRecord(context)
        val map = statObj.entries
        if (map.size > 20) {
            map.clear()
        }
        map[id] = statusCode
        saveStatRecord(context, statObj)
    }

    // ===== 资源解压工具 =====

    @Throws(IOException::class)
    fun unzip(zipFilePath: String?, destinationPath: String?) {
        // Both paths must be non-null, otherwise !! throws. Existing files are overwritten, and a
        // missing destination is created first.
        val destinationDir = File(destinationPath!!)
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            throw IOException("Failed to create destination directory: $destinationPath")
        }

        val buffer = ByteArray(1024)
        ZipInputStream(FileInputStream(zipFilePath!!)).use { zipInputStream ->
            while (true) {
                val zipEntry = zipInputStream.nextEntry ?: break
                val newFile = File(destinationDir, zipEntry.name)

                // 安全检查：防止 Zip Path Traversal 漏洞
                val destinationDirCanonicalPath = destinationDir.canonicalPath
                val newFileCanonicalPath = newFile.canonicalPath
                // The entry's canonical path must start with the destination plus a separator.
                // Example: destination /data/x with entry "../y" resolves to /data/y and throws.
                // An entry that resolves to the destination itself, such as "./", fails too.
                if (!newFileCanonicalPath.startsWith(destinationDirCanonicalPath + File.separator)) {
                    throw IOException("Zip entry is trying to escape the target directory: " + zipEntry.name)
                }

                if (zipEntry.isDirectory) {
                    if (!newFile.isDirectory && !newFile.mkdirs()) {
                        throw IOException("Failed to create directory: ${newFile.absolutePath}")
                    }
                } else {
                    val parent = newFile.parentFile
                    if (!parent.isDirectory && !parent.mkdirs()) {
                        throw IOException("Failed to create parent directory: ${parent.absolutePath}")
                    }

                    FileOutputStream(newFile).use { fileOutputStream ->
                        var len: Int
                        // read returns -1 at the end of the current entry, which ends the copy
                        // loop.
                        while (zipInputStream.read(buffer).also { len = it } > 0) {
                            fileOutputStream.write(buffer, 0, len)
                        }
                    }
                }
                zipInputStream.closeEntry()
            }
        }
    }

    // ===== 加解密工具 =====

    fun getAesKey(): ByteArray = AddFriendSheetLambdas.decodeBytes(
        byteArrayOf(
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(),
            0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()
        )
    )

    /**
     * Encrypts the UTF-8 bytes with AES/CBC/PKCS5Padding, using getAesKey and an IV decoded from a
     * constant. If the IV decoding throws, 16 zero bytes are used instead. The result is uppercase
     * hex, two characters per byte, or null if any step throws.
     */
    fun encrypt(plainText: String): String? {
        var encrypted: ByteArray? = null

        try {
            val key = getAesKey()
            val clear = plainText.toByteArray()
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = try {
                AddFriendSheetLambdas.decodeBytes(ComposableSingletons.decode("IUQSvE6r1TfFPdPEjfklLw==".toByteArray()))
            } catch (e: Exception) {
                ByteArray(16)
            }
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
            encrypted = cipher.doFinal(clear)
        } catch (e: Exception) {
            // a failed encryption returns null
        }

        return if (null != encrypted) {
            val hex = StringBuffer(2 * encrypted.size)
            for (i in encrypted.indices) {
                val digit = "0123456789ABCDEF"
                // Masking with 0x0f keeps sign extension out of the digits. Byte -1 gives toInt
                // -1, shr 4 gives -1, and -1 and 15 is 15, so each half is "F" and the output is
                // "FF".
                hex.append(digit[(encrypted[i].toInt() shr 4) and 0x0f]).append(digit[encrypted[i].toInt() and 0x0f])
            }
            hex.toString()
        } else {
            null
        }
    }

    /**
     * Parses hex pairs back to bytes, so an odd trailing character is ignored. It decrypts with
     * the same key and IV rules as encrypt and decodes the result as UTF-8. Bad hex, a wrong
     * padding or any other exception returns null.
     */
    fun decrypt(encrypted: String): String? {
        return try {
            val key = getAesKey()
            val decoded = ByteArray(encrypted.length / 2)
            for (i in 0 until encrypted.length / 2) {
                decoded[i] = Integer.valueOf(encrypted.substring(2 * i, 2 * i + 2), 16).toByte()
            }
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = try {
                AddFriendSheetLambdas.decodeBytes(ComposableSingletons.decode("IUQSvE6r1TfFPdPEjfklLw==".toByteArray()))
            } catch (e: Exception) {
                ByteArray(16)
            }
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)
            String(cipher.doFinal(decoded))
        } catch (e: Exception) {
            null
        }
    }

    // ===== 通用工具 =====

    fun clamp(value: Int, min: Int): Int {
        if (min > 1073741823) {
            throw IllegalArgumentException(
                AppUtils.lenientFormat(
                    "min (%s) must be less than or equal to max (%s)",
                    min,
                    1073741823
                )
            )
        }
        return min(max(value, min), 1073741823)
    }

    /**
     * Prefers ACTION_PICK on external images when some activity resolves it. Otherwise it falls
     * back to an openable, local-only ACTION_GET_CONTENT. Both versions allow multiple selection,
     * and pickerType is attached as "picker_max_items" to whichever intent is returned.
     */
    fun createImagePickerIntent(context: Context, pickerType: Int): Intent {
        val externalContent =
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val fallbackIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }

        val primaryIntent = Intent(Intent.ACTION_PICK, externalContent).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        }

        val resolvedIntent = if (primaryIntent.resolveActivity(context.packageManager) != null) {
            primaryIntent
        } else {
            fallbackIntent
        }

        resolvedIntent.putExtra("picker_max_items", pickerType)
        return resolvedIntent
    }

    /**
     * TIRAMISU is API level 33.
     */
    fun isAndroid13Plus(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
