package app.loader

import androidx.compose.runtime.MutableState

/** Loads a screen's data and puts the outcome in the state it is handed. */
interface DataLoader {
    suspend fun load(result: MutableState<*>)
}
