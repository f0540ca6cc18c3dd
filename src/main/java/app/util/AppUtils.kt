package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Base64
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.membership.BarcodeScanning
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import org.json.JSONException
import org.json.JSONObject
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import ui.nearby.sportsSheetContent
import ui.nearby.sportsSheetTopBar

object AppUtils {

    private const val VKEYID_PREFERENCE_KEY = "vkeyid_settings"

    /**
     * Wrapper for getting a secure key-value pair
     * @param context The context for key-pair storage
     * @param key The key to read from
     * @return The decrypted value, or null if decryption fails
     */
    fun readSecurePreference(context: Context?, key: String): String? {
        // Locking on AppUtils makes reads and writes to the preference file run one at a time.
        synchronized(this) {
            if (context == null || VKEYID_PREFERENCE_KEY.isBlank() || key.isBlank()) {
                return null
            }

            return try {
                val encrypted = context.getSharedPreferences(VKEYID_PREFERENCE_KEY, Context.MODE_PRIVATE)
                    .getString(key, "")

                // A missing key falls back to "", so both absent and blank entries return null
                // without attempting decryption.
                if (encrypted.isBlank()) {
                    null
                } else {
                    BarcodeScanning.decrypt(BarcodeScanning.secretKey(), encrypted)
                }
            } catch (e: Throwable) {
                // Any decryption or storage failure reads as an absent value.
                null
            }
        }
    }

    /**
     * Wrapper for setting a secure key-value pair
     * @param context The context for key-pair storage
     * @param key The key to save to
     */
    fun writeSecurePreference(context: Context?, key: String, value: String) {
        synchronized(this) {
            if (VKEYID_PREFERENCE_KEY.isBlank() || key.isBlank() || context == null) {
                return
            }

            try {
                val encrypted = BarcodeScanning.encrypt(BarcodeScanning.secretKey(), value)

                // The new value is handed over as a single-entry map under the preference file
                // name.
                val preference = HashMap<String, String>().apply { put(key, encrypted) }

                context.putStringMap(VKEYID_PREFERENCE_KEY, preference)
            } catch (e: Throwable) {
                // Failures are swallowed, so callers cannot tell the value was not stored.
                return
            }
        }
    }

    /**
     * Returns the value mapped by key or if no value is present, returns an empty string
     */
    fun Map<String, String>?.getOrEmpty(key: String): String = this?.get(key) ?: ""

    /**
     * Convenience method for merging two JSONObject objects together.
     * @return The combined object, or the partially merged object if an error occurs while building it.
     */
    fun JSONObject?.mergeJson(other: JSONObject?): JSONObject {
        val mergedJSON = JSONObject()
        return try {
            val mergeObjects = arrayOf(this, other)
            for (attrKey in mergeObjects) {
                if (attrKey != null) {
                    val keys = attrKey.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // Keys from other are put after keys from this, so other wins on a clash:
                        // {"a":1} merged with {"a":2} gives {"a":2}. Nested objects are copied as
                        // whole values, not merged.
                        mergedJSON.put(key, attrKey.get(key))
                    }
                }
            }
            mergedJSON
        } catch (e: JSONException) {
            e.logError()
            mergedJSON
        }
    }

    /**
     * Inserts a nullable value as a Boolean into the JSONObject mapped by name.
     * @receiver JSON object that the key and value are added to
     * @param name The key to set the boolean value to
     * @param value Boolean value, or null to remove the key
     */
    fun JSONObject.putNullableBoolean(name: String, value: Boolean?) {
        if (value == null) {
            // Null removes the key rather than storing JSONObject.NULL.
            remove(name)
        } else {
            put(name, value)
        }
    }

    @JvmStatic
    @Composable
    fun SportsSelectionSheet(
        initialSelectedSports: Set<String>,
        onDismiss: () -> Unit,
        onConfirm: (Set<String>) -> Unit
    ) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        var selectedSports by remember { mutableStateOf(initialSelectedSports) }
        var sports by remember { mutableStateOf<List<String>?>(null) }
        var isLoading by remember { mutableStateOf(true) }

        // The Unit key runs this once per entry into composition, starting with sports still null.
        LaunchedEffect(Unit) {
            coroutineScope.launchSportsApi(context, sports) {
                sports = it
                // Loading stays shown whenever the callback delivers null.
                isLoading = it == null
            }
        }

        Scaffold(
            topBar = { sportsSheetTopBar(selectedSports, onDismiss, onConfirm) },
        ) { paddingValues ->
            sportsSheetContent(isLoading, sports, paddingValues, selectedSports) {
                selectedSports = it
            }
        }
    }

    fun isExternalStorageAvailable(): Boolean {
        val externalStorageState = Environment.getExternalStorageState()
        return when {
            // A null or empty state counts as unavailable.
            externalStorageState?.isEmpty() ?: true -> false
            // Read-only media also counts as available.
            Environment.MEDIA_MOUNTED == externalStorageState ||
                    Environment.MEDIA_MOUNTED_READ_ONLY == externalStorageState ->
                Environment.getExternalStorageDirectory() != null

            else -> false
        }
    }

    inline fun String?.isBlank(): Boolean {
        // Null is treated as blank, and whitespace follows Char.isWhitespace.
        if (this == null) return true
        for (i in 0 until length) {
            if (!this[i].isWhitespace()) return false
        }
        return true
    }

    fun String?.equalsNullable(other: String?): Boolean {
        // Two nulls compare equal.
        return if (this == null) other == null else this == other
    }

    inline fun String?.isNotBlank(): Boolean = !isBlank()

// region crypto helpers

    /**
     * Creates a SHA-1 hexadecimal hash string from the input string.
     *
     * @receiver The string to be hashed
     * @return A hexadecimal representation of the SHA-1 hash, or null if the input is blank or a hashing error occurs
     */
    fun String?.sha1Hex(): String? {
        return try {
            // Null and whitespace-only input return null rather than a hash.
            if (isBlank()) {
                return null
            }
            val md = MessageDigest.getInstance("SHA-1")
            md.update(this!!.toByteArray(StandardCharsets.UTF_8))
            val digest = md.digest()

            val sb = StringBuilder()
            for (i in digest.indices) {
                // A negative byte formats as its unsigned value, so -1 becomes "ff". The 20-byte
                // digest always gives 40 hex characters.
                sb.append(String.format("%02x", digest[i]))
            }
            sb.toString()
        } catch (e: Exception) {
            null
        }
    }

// endregion crypto helpers

// region string helpers

    // Gzips the string and prefixes the result with the string length as a little-endian int.
    fun String.gzipBase64(): String {
        return try {
            // The prefix holds String.length, the UTF-16 char count, not the UTF-8 byte count that
            // gets compressed. For example, "héllo" stores 5 (bytes 05 00 00 00) while compressing
            // 6 bytes.
            val lengthBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array()
            val aos = ByteArrayOutputStream(length)
            val gos: OutputStream = GZIPOutputStream(aos)
            gos.write(this.toByteArray())
            // The gzip stream must be closed before aos is read, because closing writes the final
            // block and trailer; reading earlier gives truncated data.
            gos.close()
            aos.close()
            val destinationBuffer = ByteArray(4 + aos.toByteArray().size)
            System.arraycopy(lengthBuffer, 0, destinationBuffer, 0, 4)
            System.arraycopy(aos.toByteArray(), 0, destinationBuffer, 4, aos.toByteArray().size)
            // URL_SAFE alone keeps padding and line wrapping, so the output can contain '=' and
            // newlines. Any exception returns "" instead.
            Base64.encodeToString(destinationBuffer, Base64.URL_SAFE)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Builds a string from the given character codes.
     */
    fun fromCodePoints(codePoints: IntArray): String {
        val stringBuilder = StringBuilder()
        // Values above 0xFFFF are appended as surrogate pairs, so 0x1F600 stays 0x1F600.
        codePoints.forEach { codePoint ->
            stringBuilder.appendCodePoint(codePoint)
        }
        return stringBuilder.toString()
    }

    // endregion string helpers

// region package manager helpers

    /**
     * Gets the version code of a specific application
     * @param packageName The application package name
     * @return The version code if the package name is found, otherwise 0
     */
    fun getVersionCode(context: Context, packageName: String): Int {
        return try {
            val packageManager = context.packageManager
            // Any exception, including a missing package, gives 0.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionCode
        } catch (e: Exception) {
            e.message
            0
        }
    }

    /**
     * Checks if a specific application exists
     * @param context The context to get the package manager
     * @param packageName The application package name
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // Only NameNotFoundException is caught; any other exception propagates.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.message
            false
        }
    }

    /**
     * Checks whether a specific metadata flag is set
     * @param context The context to get the package manager
     * @param packageName The application package name
     * @param key The metadata flag key
     */
    fun hasMetaDataFlag(context: Context, packageName: String, key: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)?.let {
                // A missing metadata bundle or key gives false.
                return it.metaData?.getBoolean(key, false) ?: false
            } ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            e.message
            false
        }
    }

    // endregion package manager helpers

// region reflection helpers

    // Serializers for built-in collection, map, pair, triple and array types; other classes use their own serializer.
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun KClass<*>.createSerializerKtl(
        typeArgumentsSerializers: ArrayList<KSerializer<*>>,
        elementClassifierIfArray: () -> KClass<*>?
    ): KSerializer<*>? {
        val args = typeArgumentsSerializers as List<KSerializer<Any?>>
        // The index reads assume the argument count matches the type: one for collections, two for
        // maps, entries and pairs, three for Triple. No match, or a null result, falls through to
        // the class's own serializer with every argument serializer. HashSet and HashMap get the
        // linked kinds, which are their subclasses.
        return when {
            this == Collection::class || this == List::class ||
                    this == MutableList::class || this == ArrayList::class ->
                ListSerializer(args[0])

            this == HashSet::class -> SetSerializer(args[0])
            this == Set::class || this == MutableSet::class || this == LinkedHashSet::class ->
                SetSerializer(args[0])

            this == HashMap::class -> MapSerializer(args[0], args[1])

            this == Map::class || this == MutableMap::class || this == LinkedHashMap::class ->
                MapSerializer(args[0], args[1])

            this == Map.Entry::class ->
                MapEntrySerializer(args[0], args[1])

            this == Pair::class ->
                PairSerializer(args[0], args[1])

            this == Triple::class ->
                TripleSerializer(args[0], args[1], args[2])

            // elementClassifierIfArray is invoked only for array classes.
            this.java.isArray ->
                ArraySerializer(elementClassifierIfArray() as KClass<Any>, args[0] as KSerializer<Any>)

            else -> null
        }
            ?: runCatching { EmptySerializersModule().serializer(this, typeArgumentsSerializers, false) }.getOrNull()
    }

    /**
     * The class's compiled serializer, else the built-in one for a primitive or String.
     */
    @OptIn(InternalSerializationApi::class)
    fun KClass<*>.findSerializerKtl(): KSerializer<*>? =
        serializerOrNull()

    // Throws SerializationException when the class has no serializer.
    @OptIn(InternalSerializationApi::class)
    fun KClass<*>.serializerCompat(): KSerializer<*> =
        findSerializerKtl() ?: serializer()

    fun SerializersModule.serializerForType(type: KType): KSerializer<*> =
        serializer(type)

    /**
     * T must be reified so typeOf keeps its type arguments.
     */
    inline fun <reified T> serializerOf(): KSerializer<*> =
        EmptySerializersModule().serializerForType(typeOf<T>())

    fun SerializersModule.serializersForTypes(
        typeArguments: List<KType>,
        failOnMissingTypeArgSerializer: Boolean
    ): ArrayList<KSerializer<*>>? {
        // When true, every argument gets a serializer, since serializerForType never returns null.
        // When false, one missing argument makes the whole result null, e.g. [Int, Unknown] gives
        // null.
        return if (failOnMissingTypeArgSerializer) {
            ArrayList(typeArguments.map {
                serializerForType(it)
            })
        } else {
            ArrayList<KSerializer<*>>(typeArguments.size).apply {
                for (it in typeArguments) {
                    serializerOrNull(it).let { serializer ->
                        if (serializer == null) return null
                        add(serializer)
                    }
                }
            }
        }
    }

// endregion reflection helpers

    // Scrambles the bits of a hash code with two fixed multipliers and a rotation.
    fun Int.mixHashBits(): Int =
        (Integer.rotateLeft((this * -862048943L).toInt(), 15) * 461845907L).toInt()

    /**
     * Zero mixes to zero, so null and any object whose hashCode is 0 both give 0.
     */
    fun Any?.hashOf(): Int = (this?.hashCode() ?: 0).mixHashBits()
}
