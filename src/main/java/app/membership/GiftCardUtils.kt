/*
 * Drives a gift-card redemption screen and also holds unrelated helpers for device ids, hashing,
 * file walks and string merging. The screen keeps the typed code and a loading flag in Compose
 * state, and checks the code with isValidGiftCardCode. On redeem it launches redeemGiftCard with
 * the code normalised by formatGiftCardCode. redeemGiftCard raises the loading flag, calls the
 * API, reports the outcome in a toast and clears the flag again. The other functions share no
 * state with the screen or with each other.
 */
package app.membership

import android.content.Context
import android.text.TextUtils
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.core.ToastManager
import app.region.ThemeColors
import app.ui.WebViewScreen
import checks.StringChecks
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RedeemGiftCardRequest
import com.weather.react.services.MembershipService
import device.SystemProperties
import java.io.IOException
import java.security.MessageDigest
import java.util.Random
import kotlin.collections.ArrayDeque
import kotlin.sequences.SequenceScope
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path
import strings.StringUtils
import app.util.ErrorMessages
import ui.membership.MembershipTopBar
import ui.membership.RedeemGiftCardContent

@Composable
fun RedeemGiftCardScreen(
    onNavigateBack: () -> Unit,
    onNavigateToHistory: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val membershipService = MembershipService.getInstance()

    // Kept with remember so the typed text and the loading flag survive recomposition; both are
    // written only through the lambdas below.
    var giftCardInput by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    // Needs exactly 12 letters or digits and is false while a redemption is running, so the redeem
    // action is not offered twice at once.
    val isValid = giftCardInput.isValidGiftCardCode() && !isLoading

    Scaffold(
        topBar = {
            MembershipTopBar(onBackClick = onNavigateBack, onMoreClick = onNavigateToHistory, title = "兑换礼品卡")
        },
        containerColor = ThemeColors.background()
    ) { paddingValues ->
        RedeemGiftCardContent(
            isLoading = isLoading,
            giftCardInput = giftCardInput,
            isValid = isValid,
            paddingValues = paddingValues,
            onGiftCardInputChange = { giftCardInput = it },
            onRedeem = {
                scope.launch {
                    // The raw input is normalised before sending; for example "abcd efgh ijkl" is
                    // sent as "ABCD-EFGH-IJKL".
                    redeemGiftCard(
                        code = giftCardInput.formatGiftCardCode(),
                        context = context,
                        onLoadingChanged = { isLoading = it },
                        membershipService = membershipService,
                        onSuccess = onNavigateBack
                    )
                }
            }
        )
    }
}

/**
 * WebView 内容页面
 * @param url 要加载的网页 URL
 * @param title 页面标题
 * @param onBack 返回回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(url: String, title: String, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            MembershipTopBar(onBackClick = onBack, title = title)
        }
    ) { paddingValues ->
        WebViewScreen(url)(paddingValues)
    }
}

/**
 * Tries sources in turn until one gives a non-empty id: the first system property, then the
 * second, then the reflective service call, and finally a generated value.
 */
fun getCloudUuid(): String? {
    var cloudUuid: String? = SystemProperties.get("ro.aliyun.clouduuid")
    if (TextUtils.isEmpty(cloudUuid)) {
        cloudUuid = SystemProperties.get("ro.sys.aliyun.clouduuid")
    }
    if (TextUtils.isEmpty(cloudUuid)) {
        cloudUuid = ""
        try {
            // Read the id reflectively from the YunOS cloud UUID service, if present
            cloudUuid = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                .getMethod("getCloudUUID")
                .invoke(null) as String?
        } catch (e: Exception) {
        }
    }
    // The generated id puts the seconds in bytes 0–3, the truncated nano timer in bytes 4–7 and
    // two random ints in bytes 8–15. It therefore changes on every call and is not stable across
    // runs.
    if (StringChecks.isEmpty(cloudUuid)) {
        // No id available: build 16 bytes from the clock and two random ints
        val seconds = (System.currentTimeMillis() / 1000L).toInt()
        val nanos = System.nanoTime().toInt()
        val firstRandom = Random().nextInt()
        val secondRandom = Random().nextInt()
        val secondsBytes = ByteArrays.fromInt(seconds)
        val nanosBytes = ByteArrays.fromInt(nanos)
        val firstRandomBytes = ByteArrays.fromInt(firstRandom)
        val secondRandomBytes = ByteArrays.fromInt(secondRandom)
        val bytes = ByteArray(16)
        System.arraycopy(secondsBytes, 0, bytes, 0, 4)
        System.arraycopy(nanosBytes, 0, bytes, 4, 4)
        System.arraycopy(firstRandomBytes, 0, bytes, 8, 4)
        System.arraycopy(secondRandomBytes, 0, bytes, 12, 4)
        cloudUuid = BytesEncoder.encode(bytes)
    }
    return cloudUuid
}

/**
 * Returns null for empty input or on any exception. Otherwise it returns 40 lowercase hex
 * characters, two for each of SHA-1's 20 bytes; "%02x" prints a negative byte such as -1 as "ff".
 */
fun sha1Hex(input: String?): String? {
    try {
        if (StringUtils.isEmpty(input)) {
            return null
        }
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(input!!.toByteArray(charset("UTF-8")))
        val hash = digest.digest()
        val builder = StringBuilder()
        for (i in hash.indices) {
            builder.append(String.format("%02x", hash[i]))
        }
        return builder.toString()
    } catch (e: Exception) {
        return null
    }
}

/**
 * Separators are dropped before the 12-character cut, and a short input leaves a short last group;
 * for example "ab-cde" becomes "ABCD-E".
 */
fun String.formatGiftCardCode(): String {
    return this
        .uppercase()
        .filter { it.isLetterOrDigit() }
        .take(12)
        .chunked(4)
        .joinToString("-")
}

suspend fun redeemGiftCard(
    code: String,
    context: Context,
    membershipService: MembershipService,
    onLoadingChanged: (Boolean) -> Unit,
    onSuccess: () -> Unit
) {
    // The flag goes up before the request, and the finally block lowers it whether the call
    // succeeds, is refused or throws.
    onLoadingChanged(true)
    try {
        val response = RetrofitClient.apiService.redeemGiftCard(RedeemGiftCardRequest(code = code))
        if (response.success && response.data != null) {
            // Minutes are shown when the response has them; otherwise the months value is used.
            ToastManager.showSuccess(
                context,
                response.data.durationMinutes?.let { m ->
                    "兑换成功！获得${m}分钟会员"
                } ?: "兑换成功！获得${response.data.durationMonths}个月会员"
            )
            // Membership is reloaded before onSuccess, so the caller navigates back only after a
            // successful redemption.
            membershipService.load()
            onSuccess()
        } else {
            ToastManager.showError(context, response.message ?: "兑换失败")
        }
    } catch (e: Exception) {
        ToastManager.showError(context, ErrorMessages.withCause("网络错误", e))
    } finally {
        onLoadingChanged(false)
    }
}

/**
 * Yields each path before its children, or after them when postorder is set. The stack holds the
 * paths currently being descended, and with followSymlinks a path that is already on it causes an
 * IOException.
 */
suspend fun SequenceScope<Path>.collectRecursively(
    fileSystem: FileSystem,
    stack: ArrayDeque<Path>,
    path: Path,
    followSymlinks: Boolean,
    postorder: Boolean
) {
    if (!postorder) {
        yield(path)
    }
    // A path that cannot be listed, such as a plain file, or an empty directory is yielded without
    // any descent.
    val children = fileSystem.listOrNull(path) ?: emptyList()
    if (children.isNotEmpty()) {
        // Follow the chain of symlinks before descending, failing on cycles
        var symlinkPath = path
        var symlinkCount = 0
        while (true) {
            if (followSymlinks && stack.contains(symlinkPath)) {
                throw IOException("symlink cycle at $path")
            }
            // A link target is resolved against the link's parent, and the loop repeats until it
            // reaches a path that is not a link.
            val target = fileSystem.metadata(symlinkPath).symlinkTarget
            val resolved = if (target == null) null else symlinkPath.parent!! / target
            if (resolved == null) {
                // Without followSymlinks, a path that turned out to be a link is yielded but not
                // descended into.
                if (!followSymlinks && symlinkCount != 0) {
                    break
                }
                stack.addLast(symlinkPath)
                try {
                    for (child in children) {
                        collectRecursively(fileSystem, stack, child, followSymlinks, postorder)
                    }
                } finally {
                    // Popping in finally keeps the stack in step with the recursion even when a
                    // nested call throws.
                    stack.removeLast()
                }
                break
            }
            symlinkCount++
            symlinkPath = resolved
        }
    }
    if (postorder) {
        yield(path)
    }
}

fun String.isValidGiftCardCode(): Boolean {
    // Only letters and digits are counted, so "ABCD-EFGH-IJKL" passes, while 11 or 13 of them
    // fail.
    val clean = filter { it.isLetterOrDigit() }
    return clean.length == 12
}

/**
 * first must be the same length as second or one character longer. For example, ("ace", "bd")
 * gives "abcde"; any other length pair throws.
 */
fun interleave(first: String, second: String): String {
    val lengthDifference = first.length - second.length
    if (lengthDifference < 0 || lengthDifference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (i in first.indices) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
    }
    return builder.toString()
}
