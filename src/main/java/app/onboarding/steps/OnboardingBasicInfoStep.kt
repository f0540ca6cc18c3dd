/*
 * Collects birth year, height and weight during onboarding through dropdown picker cards. Each
 * card keeps its own open flag and reports the chosen label. The step turns labels into integers
 * and passes them to OnboardingInputHandler setters built over the view model with kinds 3, 4 and
 * 5. The shown values are read back from the view model's interests, tags and photo flows, so a
 * pick appears only after the matching flow changes.
 */
package app.onboarding.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import com.weather.react.ui.onboarding.OnboardingViewModel
import java.util.Calendar

/**
 * One picked value: a title and hint above a row showing the choice, which opens a menu of
 * [options]; picking one passes it to [onSelect].
 */
@Composable
fun InfoPickerCard(title: String, subtitle: String, selectedValue: String?, options: List<String>, onSelect: (String) -> Unit) {
    // The open flag is remembered per card, so opening one menu leaves the others closed.
    val expanded = remember { mutableStateOf(false) }
    TitledStepCard(title, subtitle) {
        Box {
            Row(
                Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InfoPickerValueRow(selectedValue)
            }
            // Dismissing closes the menu without a pick; the 320dp cap makes long lists such as
            // the years scroll inside the menu.
            DropdownMenu(expanded.value, { expanded.value = false }, Modifier.heightIn(max = 320.dp)) {
                // A pick calls onSelect before closing, even when it is the value already shown.
                options.forEach { option ->
                    DropdownMenuItem(text = { Text(option) }, onClick = {
                        onSelect(option)
                        expanded.value = false
                    })
                }
            }
        }
    }
}

/**
 * Birth year, height and weight, each written to the view model as it is picked (the birth year is
 * what the next button waits for). [initialBirthday] fills the birth year when none is picked yet.
 */
@Composable
fun OnboardingBasicInfoStep(initialBirthday: Int?, onNext: OnboardingViewModel, modifier: Modifier = Modifier) {
    val birthYear by onNext.interests.collectAsState()
    val height by onNext.tags.collectAsState()
    val weight by onNext.photo.collectAsState()
    // The setters are remembered per view model and are rebuilt only when a different view model
    // is passed.
    val setBirthYear = remember(onNext) { OnboardingInputHandler(onNext, 3) }
    val setHeight = remember(onNext) { OnboardingInputHandler(onNext, 4) }
    val setWeight = remember(onNext) { OnboardingInputHandler(onNext, 5) }

    // The effect reruns when initialBirthday changes but writes only while interests holds no
    // value, so it never replaces a pick; a null initialBirthday writes nothing.
    LaunchedEffect(initialBirthday) {
        if (initialBirthday != null && onNext.interests.value == null) setBirthYear(initialBirthday)
    }

    // The same ranges as the profile editor: 18 to 80 years old, 140–220 cm, 40–150 kg.
    val year = Calendar.getInstance().get(Calendar.YEAR)
    // Years run from the current year minus 18 down to minus 80, newest first, which is 63
    // options; they are rebuilt only when the year changes.
    val years = remember(year) { ((year - 80)..(year - 18)).reversed().map { "$it" } }
    // Heights give 81 options and weights 111, each a number followed by its unit.
    val heights = remember { (140..220).map { "${it}cm" } }
    val weights = remember { (40..150).map { "${it}kg" } }

    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        Icon(Icons.Filled.Cake, null, Modifier.size(60.dp), tint = ThemeColors.accent)
        Spacer(modifier = Modifier.height(16.dp))
        Text("基本信息", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Text("完善基本信息，让大家更了解你", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(32.dp))

        // Options carry their unit; only the digits are stored.
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp)) {
            // A year option is all digits, so toInt reads it directly; height and weight drop the
            // unit first, so "175cm" becomes 175.
            InfoPickerCard("出生年份", "用于计算年龄，不会公开生日", birthYear?.toString(), years) { setBirthYear(it.toInt()) }
            InfoPickerCard("身高", "单位：厘米", height?.let { "${it}cm" }, heights) { setHeight(it.filter(Char::isDigit).toInt()) }
            InfoPickerCard("体重", "单位：公斤", weight?.let { "${it}kg" }, weights) { setWeight(it.filter(Char::isDigit).toInt()) }
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
