/*
 * Wraps the activity as a function returning its default view model factory, read on every call.
 */
package app.launch

import androidx.lifecycle.ViewModelProvider

import com.weather.react.MainActivity

class DefaultFactoryProvider(val activity: MainActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
