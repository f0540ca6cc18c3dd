/*
 * Answers calls made through a dynamic proxy during ALPN negotiation, matching each call by method
 * name, argument count and, for most names, return type. It reports that ALPN is supported and
 * returns its own protocol list. It picks a protocol from the server's list and records the chosen
 * protocol, or whether unsupported was called, in public fields. Any other method is invoked
 * reflectively on this handler object itself.
 */
package app.tls

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class AlpnProxyHandler(
    @JvmField val protocols: ArrayList<String>,
) : InvocationHandler {
    @JvmField
    var unsupportedCalled = false

    @JvmField
    var selectedProtocol: String? = null

    override fun invoke(
        proxy: Any,
        method: Method,
        args: Array<out Any>?,
    ): Any? {
        // A null argument array becomes empty so that the size checks below never need a null
        // check.
        val args2: Array<out Any> = args ?: emptyArray<Any>()
        val name = method.name
        val returnType = method.returnType

        // 1. 客户端声明它支持 ALPN 扩展
        if (name == "supports" && returnType == Boolean::class.javaPrimitiveType) {
            return true
        }
        // 2. 不支持 ALPN，记录该状态
        if (name == "unsupported" && returnType == Void.TYPE) {
            unsupportedCalled = true
            return null
        }
        // 3. 提供客户端支持的协议列表
        if (name == "protocols" && args2.isEmpty()) {
            return protocols
        }
        // 4. 从服务器声明的协议中选择
        if ((name == "selectProtocol" || name == "select") &&
            returnType == String::class.java &&
            args2.size == 1 &&
            args2[0] is List<*>
        ) {
            val serverProtocols = args2[0] as List<*>
            // The server's order decides: the first server entry also found in protocols wins. For
            // example, own [h2, http/1.1] and server [http/1.1, h2] give http/1.1. Each entry must
            // be a String, or the cast throws.
            for (i in 0 until serverProtocols.size) {
                val serverProtocol = serverProtocols[i] as String
                if (protocols.contains(serverProtocol)) {
                    selectedProtocol = serverProtocol
                    return selectedProtocol
                }
            }
            // 降级选择第一个
            selectedProtocol = protocols[0]
            return selectedProtocol
        }
        // 5. 客户端选定协议后的回调
        if ((name == "protocolSelected" || name == "selected") && args2.size == 1) {
            // The selection is taken as given, without checking it against protocols.
            selectedProtocol = args2[0] as String
            return null
        }
        // 其它方法透传
        return method.invoke(this, *args2)
    }
}
