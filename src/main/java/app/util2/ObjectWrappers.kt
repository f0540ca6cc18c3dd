package app.util2

import app.serialization.polymorphic.ClickHandler
import app.callbacks.DismissCallback

fun ClickHandler.ensureCached(): ClickHandler {
    // Handlers whose config is not cached get wrapped in DismissCallback; cached ones return as
    // is.
    return if (!config.isCached) {
        DismissCallback(this)
    } else {
        this
    }
}
