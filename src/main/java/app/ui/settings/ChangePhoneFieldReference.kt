/*
 * Acts as a String callback that writes one text value into changePhoneState by copying the
 * current state with a single field replaced, so the other fields keep their values.
 */
package app.ui.settings

import com.weather.react.viewmodel.ChangePhoneViewModel

// Bound updater of one of the view model's fields, chosen by fieldIndex
internal class ChangePhoneFieldReference(
    private val viewModel: ChangePhoneViewModel,
    private val fieldIndex: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Index 0 sets currentCode, 1 sets newPhone, and any other index, including negatives,
        // sets newCode.
        when (fieldIndex) {
            0 -> viewModel.changePhoneState.value =
                viewModel.changePhoneState
                    .value
                    .copy(currentCode = p1)

            1 -> viewModel.changePhoneState.value =
                viewModel.changePhoneState
                    .value
                    .copy(newPhone = p1)

            else -> viewModel.changePhoneState.value =
                viewModel.changePhoneState
                    .value
                    .copy(newCode = p1)
        }
    }
}
