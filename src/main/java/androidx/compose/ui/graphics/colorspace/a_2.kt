package androidx.compose.ui.graphics.colorspace

import okhttp3.Call
import okhttp3.EventListener

/** Shrinker-merged factory (kind 18: the web socket client's): no event listener. */
class a_2(private val kind: Int) : EventListener.Factory {
    override fun create(call: Call): EventListener = EventListener.NONE
}
