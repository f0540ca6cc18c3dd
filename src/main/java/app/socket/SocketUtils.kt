/*
 * Groups unrelated helpers under one abstract type's companion: a Compose sheet for choosing
 * entertainment items, a builder of sequence records, Triple-DES CBC encrypt and decrypt, an
 * argument check and a protocol-name parser. The Compose sheet keeps its selection, list and
 * loading flags in remembered state and starts one loading effect. The cipher helpers and the
 * record builder turn every exception into null or a fallback value rather than throwing.
 */
package app.socket

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import ui.nearby.EntertainmentSheetContent
import ui.nearby.entertainmentSheetTopBar
import ui.membership.ClaimRewardEffect
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import z1.ActionButton
import java.io.IOException
import okhttp3.Protocol
import inject.d

/**
 * Subclasses must supply onMessage; accept returns true for any button unless overridden.
 */
abstract class SocketUtils {
    open fun accept(n: ActionButton) = true
    abstract fun onMessage(n: String)

    companion object {
        @Composable
        fun EntertainmentSelectionSheet(initialSelectedEntertainment: Set<Any>, onDismiss: () -> Unit, onConfirm: (Set<Any>) -> Unit) {
            // 状态管理
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()
            // Remembered without a key, so a later change to initialSelectedEntertainment is
            // ignored after the first composition.
            val selectedEntertainmentState = remember { mutableStateOf(initialSelectedEntertainment) }
            val entertainmentListState = remember { mutableStateOf<Any?>(null) }
            val loadingState = remember { mutableStateOf<Any?>(true) }
            // 初始化数据加载
            val loadEffect = remember(coroutineScope, context) {
                ClaimRewardEffect(
                    coroutineScope, context, entertainmentListState, loadingState, null, 1
                )
            }
            LaunchedEffect(Unit, loadEffect)

            Scaffold(
                topBar = {
                    entertainmentSheetTopBar(
                        selectedEntertainmentState.value, onDismiss, onConfirm
                    )
                },
            ) { paddingValues ->  // 主要内容区域

                EntertainmentSheetContent(
                    loadingState, entertainmentListState, selectedEntertainmentState, paddingValues
                )
            }

        }
        // Builds an NP record from the current time, info and a sequence value; on any exception
        // it falls back to an EX record with zero time and sequence, and returns null only if that
        // also throws.
        fun buildSeqRecord(): d? {
            return try {
                val now = System.currentTimeMillis()
                val info = f0.b(b1.c_2.b().c())
                val context: Context = b1.c_2.b().a
                var seq: Long
                // Held on a class object so concurrent callers read the sequence one at a time.
                synchronized(j0.d::class.java) {
                    seq = j0.e_2.a(context, "alipay_cashier_ap_seq_v"
                    )
                }
                // toInt then toShort keeps only the low 16 bits, so a sequence of 70000 becomes
                // 4464.
                d.b(
                    "NP", now, info, seq.toInt().toShort(),
                    z2.a_2(2)
                )
            } catch (e: Exception) {
                try {
                    d.b(
                        "EX", 0L, f0.b(""),
                        0, z2.a_2(2)
                    )
                } catch (e2: Exception) {
                    null
                }
            }
        }

        // Key bytes come from the string in the platform default charset; a key the cipher
        // rejects, a bad IV, wrong padding or corrupt data all return null.
        fun decryptDesede(key: String, iv: String, data: ByteArray):ByteArray? {
            try {
                val key = SecretKeySpec(key.toByteArray(), "DESede")
                val cipher =
                        Cipher.getInstance("DESede/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    key,
                    IvParameterSpec(v0.b.d(cipher, iv))
                )
                return cipher.doFinal(data)
            } catch (e: Exception) {
                return null
            }
        }
        // PKCS5 padding always adds bytes: 13 input bytes give 16 output bytes, and 16 give 24.
        fun encryptDesede(key: String, iv: String, data: ByteArray): ByteArray? {
            try {
                val key = SecretKeySpec(key.toByteArray(), "DESede")
                val cipher =
                        Cipher.getInstance("DESede/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    key,
                    IvParameterSpec(v0.b.d(cipher, iv))
                )
                return cipher.doFinal(data)
            } catch (e: Exception) {
                return null
            }
        }

        // For ("count", -2) it throws "count cannot be negative but was: -2"; the extra 40 covers
        // the 29-character text plus the longest Int, -2147483648.
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                val capacity = name.length + 40
                val message = StringBuilder(capacity).append(name)
                    .append(" cannot be negative but was: ").append(value).toString()
                throw IllegalArgumentException(message.toString())
            }
        }

        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol {
            return when (protocol) {
                "http/1.0" -> Protocol.HTTP_1_0
                "http/1.1" -> Protocol.HTTP_1_1
                "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> Protocol.HTTP_2
                "spdy/3.1" -> Protocol.SPDY_3
                "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }
    }
}
