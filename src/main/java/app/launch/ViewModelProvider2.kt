package app.launch

import com.weather.react.MainActivity

/** Supplies the activity's view model store (id 0) or its default creation extras. */
class ViewModelProvider2(val activity: MainActivity, val id: Int) : () -> Any {
    /**
     * Any id other than 0 yields the creation extras, never an error.
     */
    override operator fun invoke(): Any = when (id)
 {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
