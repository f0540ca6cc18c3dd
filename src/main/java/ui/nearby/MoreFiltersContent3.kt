/*
 * Builds the scrolling more-filters screen as a column of titled sections, each bound to a state
 * the caller owns; the function itself remembers only the option-list wrappers and the distance
 * prompt flag. Display mode, the basic toggles, the age, height and weight ranges and the query
 * distance are always shown. The six free list sections, occupation and the three premium lists
 * appear only when their list is non-empty. Membership is read from membershipStatus on each
 * recomposition into isActive, which is passed as checked to the distance, occupation and premium
 * sections and decides what an occupation tap does.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.MembershipStatusResponse

/**
 * Every MutableState parameter belongs to the caller and is written in place by the sections, so
 * the caller sees each change without a callback.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MoreFiltersContent3(
    paddingValues: PaddingValues,
    displayMode: MutableState<String>,
    toggles: List<MutableState<Boolean>>,
    ageMin: MutableState<Double>,
    ageMax: MutableState<Double>,
    heightMin: MutableState<Float>,
    heightMax: MutableState<Float>,
    weightMin: MutableState<Float>,
    weightMax: MutableState<Float>,
    roleOptions: List<String>?,
    roleSelection: MutableState<Set<String>>,
    bodyTypeOptions: List<String>?,
    bodyTypeSelection: MutableState<Set<String>>,
    relationshipOptions: List<String>?,
    relationshipSelection: MutableState<Set<String>>,
    purposeOptions: List<String>?,
    purposeSelection: MutableState<Set<String>>,
    sportsOptions: List<String>?,
    sportsSelection: MutableState<Set<String>>,
    entertainmentOptions: List<String>?,
    entertainmentSelection: MutableState<Set<String>>,
    queryDistanceKm: MutableState<Float>,
    initialDistance: Float,
    occupationHints: List<NearbyFilters.MoreHints>?,
    occupation: MutableState<String?>,
    educationOptions: List<String>?,
    educationSelection: MutableState<Set<String>>,
    mbtiOptions: List<String>?,
    mbtiSelection: MutableState<Set<String>>,
    zodiacOptions: List<String>?,
    zodiacSelection: MutableState<Set<String>>,
    membershipStatus: State<MembershipStatusResponse?>,
    onMembershipRequired: () -> Unit,
) {
    // Option lists arrive from the server after the screen opens (null until then).
    @Composable
    fun options(list: List<String>?) = remember(list) { mutableStateOf(list.orEmpty()) }
    // The first padding applies the given insets outside the scroll region, while the inner 10 dp
    // by 24 dp padding sits inside it and scrolls along with the sections.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 10.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 展示模式
        FilterSection(title = "展示模式") {
            DisplayModeRow(displayMode)
        }

        // 基础筛选
        FilterSection(title = "基础筛选") {
            MoreFiltersContent2(toggles)
        }

        // 年龄, 身高, 体重: always shown; the Java section bodies write the two states of each range.
        FilterSection(title = "年龄") {
            // AgeRangeLabel returns a composable function that is invoked here inside the card;
            // the height and weight sections below follow the same pattern.
            FilterCardContent { AgeRangeLabel(ageMin, ageMax).invoke(currentComposer, 0) }
        }

        // 身高
        FilterSection(title = "身高") {
            FilterCardContent { HeightRangeLabel(heightMin, heightMax).invoke(currentComposer, 0) }
        }

        // 体重
        FilterSection(title = "体重") {
            FilterCardContent { FilterRangeContent(weightMin, weightMax).invoke(currentComposer, 0) }
        }

        // The optional sections are left out while their option list is empty, title included.
        // The matching selection state is not cleared, so earlier picks remain.
        val free = listOf(
            Triple("角色", roleOptions, roleSelection),
            Triple("对方体型", bodyTypeOptions, bodyTypeSelection),
            Triple("对方感情状态", relationshipOptions, relationshipSelection),
            Triple("对方交友目的", purposeOptions, purposeSelection),
            Triple("对方喜欢的运动", sportsOptions, sportsSelection),
            Triple("对方休闲娱乐", entertainmentOptions, entertainmentSelection),
        )
        for ((title, list, selection) in free) {
            if (!list.isNullOrEmpty()) {
                FilterSection(title = title) {
                    // options(list) wraps the non-null list in a state remembered on that list, so
                    // a new list from the server replaces the chips while the selection state
                    // stays as it was.
                    FilterCardContent { FilterChipsContent(options(list), selection) }
                }
            }
        }

        // 查询距离（会员功能）
        val isActive = membershipStatus.value?.isActive == true
        // A null membership status counts as not active. Without membership the slider snaps back
        // and asks to join once (DistanceChangeHandler).
        val promptShown = remember { mutableStateOf(false) }
        // The distance section is shown even when every option list is empty; the slider gets
        // membershipStatus itself and the shared promptShown flag, which lasts across
        // recompositions.
        FilterSection(title = "查询距离", locked = true, checked = isActive) {
            FilterCardContent {
                DistanceSliderSection(initialDistance, queryDistanceKm, promptShown, membershipStatus, onMembershipRequired)
                    .invoke(currentComposer, 0)
            }
        }

        // 职业: one occupation; member-only like the lists below.
        if (!occupationHints.isNullOrEmpty()) {
            // Tapping the chosen hint clears occupation to null and tapping another hint replaces
            // it: with occupation A, a tap on A gives null and a tap on B gives B.
            FilterSection(title = "职业", locked = true, checked = isActive) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // isActive is captured when the click lambdas are built; a change of
                    // membership recomposes this function, so the chips get fresh handlers that
                    // read the new value.
                    occupationHints.forEach { hint ->
                        AppFilterChip(selected = occupation.value == hint.text, label = hint.text, onClick = {
                            if (isActive) occupation.value = if (occupation.value == hint.text) null else hint.text
                            else onMembershipRequired()
                        })
                    }
                }
            }
        }

        // 学历, 对方MBTI, 对方星座: a free user's tap asks to join and changes nothing.
        val premium = listOf(
            Triple("学历", educationOptions, educationSelection),
            Triple("对方MBTI", mbtiOptions, mbtiSelection),
            Triple("对方星座", zodiacOptions, zodiacSelection),
        )
        for ((title, list, selection) in premium) {
            if (!list.isNullOrEmpty()) {
                FilterSection(title = title, locked = true, checked = isActive) {
                    // Unlike the free lists, these sections pass membershipStatus and
                    // onMembershipRequired down and have no FilterCardContent wrapper.
                    MoreFiltersContent4(options(list), selection, membershipStatus, onMembershipRequired)
                }
            }
        }
    }
}
