package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.MembershipStatusResponse

/**
 * Builds the whole filter page as one scrolling column of titled sections. Every section reads and
 * writes the caller's states directly, so changes reach the caller without any callback from this
 * function.
 */
@Composable
internal fun MoreFiltersContent3(
    displayMode: MutableState<Int>,
    basicFilterA: MutableState<Set<String>>,
    basicFilterB: MutableState<Set<String>>,
    basicFilterC: MutableState<Set<String>>,
    basicFilterD: MutableState<Set<String>>,
    basicFilterE: MutableState<Set<String>>,
    basicFilterF: MutableState<Set<String>>,
    basicFilterG: MutableState<Set<String>>,
    ageMin: MutableState<Int?>,
    ageMax: MutableState<Int?>,
    heightMin: MutableState<Int?>,
    heightMax: MutableState<Int?>,
    weightMin: MutableState<Int?>,
    weightMax: MutableState<Int?>,
    roleOptions: MutableState<List<String>>,
    roleSelection: MutableState<Set<String>>,
    partnerBodyTypeOptions: MutableState<List<String>>,
    partnerBodyTypeSelection: MutableState<Set<String>>,
    partnerEmotionOptions: MutableState<List<String>>,
    partnerEmotionSelection: MutableState<Set<String>>,
    partnerPurposeOptions: MutableState<List<String>>,
    partnerPurposeSelection: MutableState<Set<String>>,
    partnerHobbyOptions: MutableState<List<String>>,
    partnerHobbySelection: MutableState<Set<String>>,
    partnerLeisureOptions: MutableState<List<String>>,
    partnerLeisureSelection: MutableState<Set<String>>,
    queryDistanceKm: MutableState<Float?>,
    maxDistanceValue: Float,
    nearbyDistanceOptions: MutableState<List<String>>,
    careerOptions: MutableState<List<String>>,
    careerSelection: MutableState<Set<String>>,
    educationOptions: MutableState<List<String>>,
    educationSelection: MutableState<Set<String>>,
    mbtiOptions: MutableState<List<String>>,
    mbtiSelection: MutableState<Set<String>>,
    zodiacOptions: MutableState<List<String>>,
    zodiacSelection: MutableState<Set<String>>,
    membershipStatus: State<MembershipStatusResponse?>,
    onSearchClick: () -> Unit,
    paddingValues: PaddingValues
) {
    // paddingValues comes before verticalScroll, so that inset stays outside the scrolling area.
    // The 10dp/24dp padding comes after it and scrolls with the content.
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
            MoreFiltersContent2(
                basicFilterA = basicFilterA,
                basicFilterB = basicFilterB,
                basicFilterC = basicFilterC,
                basicFilterD = basicFilterD,
                basicFilterE = basicFilterE,
                membershipStatus = membershipStatus,
                onSearchClick = onSearchClick,
                basicFilterF = basicFilterF,
                basicFilterG = basicFilterG,
            )
        }

        // 年龄
        FilterSection(title = "年龄") {
            // Age, height and weight sections are always shown, whatever the option lists hold.
            // Their min and max states may be null and are passed through unchanged.
            MoreFiltersFlowRowFirst(ageMin, ageMax)
        }

        // 身高
        FilterSection(title = "身高") {
            HeightRangeLabel(heightMin, heightMax)
        }

        // 体重
        FilterSection(title = "体重") {
            FilterRangeContent(weightMin, weightMax)
        }

        // 角色
        if (roleOptions.value.isNotEmpty()) {
            // This and every following optional section are left out while their option list is
            // empty, title included. The matching selection state is not cleared, so earlier picks
            // remain.
            FilterSection(title = "角色") {
                MoreFiltersFlowRowSecond(roleOptions, roleSelection)
            }
        }

        // 对方体型
        if (partnerBodyTypeOptions.value.isNotEmpty()) {
            FilterSection(title = "对方体型") {
                MoreFiltersFlowRowSecond(partnerBodyTypeOptions, partnerBodyTypeSelection)
            }
        }

        // 对方感情状态
        if (partnerEmotionOptions.value.isNotEmpty()) {
            FilterSection(title = "对方感情状态") {
                MoreFiltersFlowRowThird(partnerEmotionOptions, partnerEmotionSelection)
            }
        }

        // 对方交友目的
        if (partnerPurposeOptions.value.isNotEmpty()) {
            FilterSection(title = "对方交友目的") {
                FilterChipsContent(partnerPurposeOptions, partnerPurposeSelection)
            }
        }

        // 对方喜欢的运动
        if (partnerHobbyOptions.value.isNotEmpty()) {
            FilterSection(title = "对方喜欢的运动") {
                StarIconContent(partnerHobbyOptions, partnerHobbySelection)
            }
        }

        // 对方休闲娱乐
        if (partnerLeisureOptions.value.isNotEmpty()) {
            FilterSection(title = "对方休闲娱乐") {
                MoreFiltersFirstRow2(partnerLeisureOptions, partnerLeisureSelection)
            }
        }

        // 查询距离（会员功能）
        val isActive = membershipStatus.value?.isActive == true
        // A null membership status counts as not active. isActive is computed once per composition
        // and shared by every premium section below.
        FilterSection(title = "查询距离", isPremium = true, isMember = isActive) {
            // Unlike the premium lists below, the distance section is always present, even with no
            // nearby distance options.
            DistanceSliderSection(
                membershipStatus = membershipStatus,
                queryDistanceKm = queryDistanceKm,
                maxDistanceValue = maxDistanceValue,
                nearbyDistanceOptions = nearbyDistanceOptions,
                onSearchClick = onSearchClick,
            )
        }

        // 职业
        if (careerOptions.value.isNotEmpty()) {
            FilterSection(title = "职业", isPremium = true, isMember = isActive) {
                // Premium lists receive membershipStatus and onSearchClick, which the free lists
                // above do not get.
                MoreFiltersContent4(careerOptions, careerSelection, membershipStatus, onSearchClick)
            }
        }

        // 学历
        if (educationOptions.value.isNotEmpty()) {
            FilterSection(title = "学历", isPremium = true, isMember = isActive) {
                MoreFiltersSecondRow2(educationOptions, educationSelection, membershipStatus, onSearchClick)
            }
        }

        // 对方MBTI
        if (mbtiOptions.value.isNotEmpty()) {
            FilterSection(title = "对方MBTI", isPremium = true, isMember = isActive) {
                MoreFiltersFirstRow(mbtiOptions, mbtiSelection, membershipStatus, onSearchClick)
            }
        }

        // 对方星座
        if (zodiacOptions.value.isNotEmpty()) {
            FilterSection(title = "对方星座", isPremium = true, isMember = isActive) {
                MoreFiltersSecondRow(zodiacOptions, zodiacSelection, membershipStatus, onSearchClick)
            }
        }
    }
}
