/*
 * Renders the brand screen as a class that is itself a composable taking PaddingValues, so a
 * scaffold can call it like any content lambda. It picks one of three bodies in order: a spinner
 * while loading, a pending view when the sponsor flag is set and a brand is present, and otherwise
 * a scrollable form with cards and name, URL and phone fields. Every editable value lives in
 * MutableState holders passed in by the caller, so this class keeps no state of its own and edits
 * write straight back to the caller. The bottom submit button builds a BrandSubmitAction from
 * those same holders.
 */
package altatro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.react.data.model.AltaTro
import com.weather.react.services.SponsorBrandService

import kotlinx.coroutines.CoroutineScope
import app.region.ThemeColors.accentColor
import app.region.ThemeColors.disabledAccentColor
import app.region.ThemeColors.fieldColor as fieldContainerColor

/**
 * Values read through State or MutableState are tracked by Compose, so changes to them recompose
 * this content. The plain Booleans (showSponsor, hideCard, allowEdit, hasError) and the callbacks
 * are fixed for the life of an instance, so changing them needs a new instance.
 */
class MyBrandScreenContent(
    private val showSponsor: Boolean,
    private val isLoading: State<Boolean>,
    private val altaTro: State<AltaTro?>,
    private val hideCard: Boolean,
    private val onSelect: (String) -> Unit,
    private val onSubmit: () -> Unit,
    private val allowEdit: Boolean,
    private val repository: CoroutineScope,
    private val brandService: SponsorBrandService,
    private val onRefresh: () -> Unit,
    private val hasError: Boolean,
    private val titleState: MutableState<String?>,
    private val subtitleState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val validState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Padding comes before background in the chain, so the background is drawn only inside the
        // area the caller's PaddingValues leave free, not under the bars around it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Loading is checked first, so while it is true neither the pending view nor the form
            // is composed. Typed values are not lost, because they sit in the caller's holders
            // rather than in the fields.
            if (isLoading.value) {
                // Loading indicator
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (showSponsor && altaTro.value != null) {
                // showSponsor was worked out from altaTro when the screen composed; a reload that
                // has since cleared the brand (another account) shows the form instead.
                PendingView(altaTro.value!!)
            } else {
                // An outer Box lets the submit button float over the bottom of the scrolling
                // column instead of scrolling away with it.
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Scroll is applied before padding, so the 16dp and the extra 80dp become part
                    // of the scrolled content. That 80dp lets the last card scroll clear of the
                    // overlaid button.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp)
                            .padding(bottom = 80.dp), // Padding for Button at bottom
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The error card appears only when hasError was true at construction. It
                        // is handed the altaTro State object itself, not its current value, so the
                        // card reads the brand on its own.
                        if (hasError) {
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                            ) {
                                BrandCardContent(altaTro)
                            }
                        }
                        // Submission form section
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                        ) {
                            // The title and subtitle holders are passed as holders rather than
                            // values, so NameFieldsContent reads their current values itself.
                            NameFieldsContent(titleState, subtitleState)
                        }

                        // The value is read fresh on each composition, and onValueChange stores
                        // the raw text with no trimming or checks. The field therefore shows
                        // exactly what was typed, and the submit action later reads the same
                        // holder.
                        val nameValue = nameState.value
                        OutlinedTextField(
                                value = nameValue,
                                onValueChange = { value: String ->
                                    nameState.value = value
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = nameLabel,
                                placeholder = namePlaceholder,
                                singleLine = true,
                                supportingText = nameSupportingText,
                                shape = RoundedCornerShape(12.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = fieldContainerColor(),
                                    unfocusedContainerColor = fieldContainerColor(),
                                    disabledContainerColor = fieldContainerColor(),
                                    focusedBorderColor = Color.Transparent,
                                    unfocusedBorderColor = Color.Transparent,
                                    disabledBorderColor = Color.Transparent
                                )
                            )

                        // This follows the same write-back pattern as the name field but has no
                        // supporting text, so nothing appears under the URL box.
                        val urlValue = urlState.value
                        OutlinedTextField(
                                value = urlValue,
                                onValueChange = { value: String ->
                                    urlState.value = value
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = urlLabel,
                                placeholder = urlPlaceholder,
                                singleLine = true,
                                shape = RoundedCornerShape(12.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = fieldContainerColor(),
                                    unfocusedContainerColor = fieldContainerColor(),
                                    disabledContainerColor = fieldContainerColor(),
                                    focusedBorderColor = Color.Transparent,
                                    unfocusedBorderColor = Color.Transparent,
                                    disabledBorderColor = Color.Transparent
                                )
                            )

                        // Unlike the other two fields, this one is not singleLine and spans 3 to 5
                        // visible lines, so line breaks can be typed. Its supporting text gets the
                        // whole phoneState holder and can react to each edit.
                        val phoneValue = phoneState.value
                        OutlinedTextField(
                                value = phoneValue,
                                onValueChange = { value: String ->
                                    phoneState.value = value
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = phoneLabel,
                                placeholder = phonePlaceholder,
                                supportingText = { PhoneSupportingText(phoneState) },
                                minLines = 3,
                                maxLines = 5,
                                shape = RoundedCornerShape(12.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = fieldContainerColor(),
                                    unfocusedContainerColor = fieldContainerColor(),
                                    disabledContainerColor = fieldContainerColor(),
                                    focusedBorderColor = Color.Transparent,
                                    unfocusedBorderColor = Color.Transparent,
                                    disabledBorderColor = Color.Transparent
                                )
                            )

                        // This card and the example card below take no arguments, so their content
                        // does not depend on any state of this screen.
                        AuditStandardsCard()

                        ExampleCard()



                        // The info card is hidden when hideCard is true. The same flag is also
                        // passed as the first argument of the submit action, so both places see
                        // one value.
                        if (!hideCard) {
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                                content = infoCardContent
                            )
                        }
                    }

                    // Submit button (aligned to bottom)
                    val submit = BrandSubmitAction(
                            hideCard,
                            onSelect,
                            onSubmit,
                            allowEdit,
                            repository,
                            validState,
                            brandService,
                            onRefresh,
                            errorState,
                            nameState,
                            urlState,
                            phoneState
                        )
                    // The submit action is rebuilt from the current holders each time this block
                    // recomposes, and the click calls that instance. It reads the holders when it
                    // runs, so it sees the latest typed text. The button is aligned to
                    // BottomCenter inside the outer Box, with its own 16dp padding.
                    Button(
                        onClick = { submit.invoke() },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(16.dp),
                        enabled = !validState.value,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = accentColor,
                            disabledContainerColor = disabledAccentColor()
                        )
                    ) {
                        // The button content receives validState as a holder, so its label is
                        // driven by the same flag that sets the button's enabled state.
                        SubmitButtonContent(validState)
                    }
                }
            }
        }
    }
}
