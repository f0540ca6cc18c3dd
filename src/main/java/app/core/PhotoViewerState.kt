package app.core

/** The photos the "photo_viewer" route shows: set by the caller just before it navigates there. */
object PhotoViewerState {
    var urls: List<String> = emptyList()
    var index: Int = 0

    val photoUrls: List<String> get() = urls
    val initialIndex: Int get() = index
}
