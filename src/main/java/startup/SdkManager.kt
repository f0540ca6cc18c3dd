package startup

import android.content.Context

/** Starts, at app start, the SDKs that keep a global context of their own (Alipay's b1.c_2). */
class SdkManager private constructor() {
    fun init(context: Context) = b1.c_2.b().init(context)

    companion object {
        private val instance = SdkManager()

        fun getInstance(): SdkManager = instance
    }
}
