package tracking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's start to Firebase Analytics (app_open). */
class StartupTracker(private val context: Context) {
    fun onAppStart() = FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
}
