package app.ui.main

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

/** The sports and entertainment chips open their own sheets, whose picks are applied on "确定". */
class NearbySelectionSheetsTest : NearbyFilterSheetsTest() {
    @Test
    fun sportsAndEntertainmentPickedInTheirSheetsAreApplied() {
        compose.onNodeWithText("运动").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("游泳").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("游泳").performClick()
        compose.onNodeWithText("确定").performClick()
        // None of the three users named a sport, so the list empties.
        compose.waitUntil(15_000) { vm.filters.value.selectedSports == setOf("游泳") && vm.results.value.isEmpty() }
        compose.onNodeWithText("运动(1)").assertExists()

        compose.onNodeWithText("娱乐").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("桌游").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("桌游").performClick()
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(15_000) { vm.filters.value.selectedEntertainment == setOf("桌游") }
        compose.onNodeWithText("娱乐(1)").assertExists()
    }
}

/** The role chip opens the role sheet, whose options are the server's config roles. */
class NearbyRoleSheetTest : NearbyFilterSheetsTest() {
    @Test
    fun rolePickedInTheRoleSheetNarrowsTheList() {
        compose.onNodeWithText("角色").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("side").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("side").performClick()
        compose.onNodeWithText("确定").performClick()
        // Only the user aged 30 declared that role.
        compose.waitUntil(15_000) { vm.filters.value.selectedRoles == setOf("side") && vm.results.value.map { it.nickname } == listOf("年龄30") }
        compose.onNodeWithText("角色(1)").assertExists()
    }
}
