package app.ui.settings

import com.weather.react.viewmodel.ChangePhoneViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to one of the view model's field updaters, chosen by fieldIndex
private class ChangePhoneFieldReference(
    viewModel: ChangePhoneViewModel,
    private val fieldIndex: Int
) : FunctionReferenceImpl(1, viewModel, ChangePhoneViewModel::class.java, when (fieldIndex) {
    /**
     * The name and JVM signature describe the bound target method for the reference. Its arity is
     * 1, taking the new String.
     */
    1 -> "updateNewPhone"
    2 -> "updateNewCode"
    else -> "updateCurrentCode"
}, when (fieldIndex) {
    1 -> "updateNewPhone(Ljava/lang/String;)V"
    2 -> "updateNewCode(Ljava/lang/String;)V"
    else -> "updateCurrentCode(Ljava/lang/String;)V"
}, 0), Function1<String, Unit> {
    override fun invoke(p1: String) {
        val viewModel = receiver as ChangePhoneViewModel
        when (fieldIndex) {
            // Each branch copies the whole state with one field replaced and assigns it back,
            // keeping the other fields. Index 0 sets currentCode, 1 sets newPhone and 2 sets
            // newCode.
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
