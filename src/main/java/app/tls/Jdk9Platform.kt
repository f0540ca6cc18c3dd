package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

/**
 * A JDK 9 compatible platform which supports setting ALPN and getting negotiated results.
 */
class Jdk9Platform : Platform() {

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // getSSLParameters returns a copy, so the edited copy must be set back on the socket to
        // take effect.
        val sslParameters = sslSocket.sslParameters
        // HTTP_1_0 is never offered; the remaining protocols are mapped through Protocol::toString in their
        // given order.
        sslParameters.applicationProtocols = protocols
            .filter { it != Protocol.HTTP_1_0 }
            .map(Protocol::toString)
            .toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        try {
            val selectedProtocol = sslSocket.applicationProtocol
            // An empty string means the handshake finished without ALPN; null means no handshake
            // yet. Both report null.
            if (selectedProtocol.isNullOrEmpty()) return null // No ALPN negotiated.
            return selectedProtocol
        } catch (_: UnsupportedOperationException) {
            return null // The socket does not support ALPN.
        }
    }

    companion object {
        /** True if the runtime is Java 9+ or its SSLSocket offers getApplicationProtocol. */
        @JvmField
        val alpnSupported: Boolean = run {
            // On Java 8 this property is "1.8", which does not parse as an Int, so the check falls
            // back to looking for the method by reflection.
            val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            if (majorVersion != null) {
                majorVersion >= 9
            } else {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (_: NoSuchMethodException) {
                    false
                }
            }
        }
    }
}
