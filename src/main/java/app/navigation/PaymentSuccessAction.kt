package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * Shows the result screen in place of the current one. [i] is stored but not read here.
 */
class PaymentSuccessAction(val nav: NavHostController, val i: Int) : (String, String, String, String) -> Unit {

    override fun invoke(type: String, targetName: String, productName: String, amount: String) {
        // The pop runs first, so back from the result screen skips the page that started the
        // payment.
        nav.popBackStack()
        // Arguments are concatenated, with the names encoded. For example ("vip", "Ann", "Gold", "30") gives
        // payment_success?type=vip&targetName=Ann&productName=Gold&amount=30.
        nav.navigate("payment_success?type=" + type + "&targetName=" + Uri.encode(targetName) + "&productName=" + Uri.encode(productName) + "&amount=" + amount)
    }
}
