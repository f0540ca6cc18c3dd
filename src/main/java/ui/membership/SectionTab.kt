package ui.membership

import androidx.compose.foundation.ScrollState

/** A tab over one section of a scrolling page; [title] is its label. */
data class SectionTab(val title: String)

/** Scrolls to the [index]th of [sections], which share the page's scroll range equally. */
suspend fun scrollToSection(index: Int, scrollState: ScrollState, sections: List<*>) {
    if (sections.isNotEmpty()) scrollState.animateScrollTo(scrollState.maxValue * index / sections.size)
}
