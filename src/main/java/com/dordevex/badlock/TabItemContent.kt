/*
 * Renders tab headers whose selection is read from a shared PagerState, so the pager's current
 * page decides which tab is highlighted. The selected tab gets an animated dark background,
 * accent-coloured semibold text and accent content colour. Clicks flow the other way: they launch
 * a pager scroll in the supplied coroutine scope, so a tab counts as selected only once the
 * pager's current page has changed. Icons are chosen by exact title match.
 */
package com.dordevex.badlock

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One tab per title; clicking a tab scrolls the pager to its page.
internal class TabItemContent(
    private val tabs: List<String>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val updatableModules: List<InstalledModule>
) {

    /**
     * Must be called from a composable context. Each call emits one Tab for every entry in tabs,
     * in list order.
     */
    @Composable
    fun invoke() {
        // Tab position i is paired with pager page i. For example, with three titles and
        // currentPage 1, only the second tab is selected. A title with no matching page never
        // becomes selected.
        tabs.forEachIndexed { index, tab ->
            val isSelected = pagerState.currentPage == index
            // Fades the background over 300 ms between darkSurface and transparent whenever this
            // tab gains or loses selection, instead of switching it instantly.
            val backgroundColor by animateColorAsState(
                targetValue = if (isSelected) darkSurface else Color.Transparent,
                animationSpec = tween(300)
            )

            // Keyed on the scope, the pager state and the index, so the same click lambda is kept
            // across recompositions and rebuilt only when one of them changes.
            val scrollToPage = remember(coroutineScope, pagerState, index) {
                {
                    // animateScrollToPage is a suspend function, and onClick is a plain callback,
                    // so the scroll is started as a coroutine in the supplied scope.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                    // Makes the lambda return Unit rather than the launched Job, so that its type
                    // matches the () -> Unit expected by Tab's onClick.
                    Unit
                }
            }

            // Titles that match none of the known strings fall back to the Star icon. The title
            // also serves as the icon's content description.
            Tab(
                selected = isSelected,
                onClick = scrollToPage,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(backgroundColor),
                text = {
                    Text(
                        text = tab,
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif,
                        color = if (isSelected) primaryAccent else textPrimary
                    )
                },
                icon = {
                    Icon(
                        imageVector = when (tab) {
                            "Core Modules" -> Icons.Default.Shield
                            "Google Play Service" -> Icons.Default.PlayArrow
                            "Misc / Tools" -> Icons.Default.Build
                            "Tracker Remover" -> Icons.Default.Security
                            "Installed Modules" -> Icons.Default.Android
                            "Updatable Modules" -> Icons.Default.NewReleases
                            else -> Icons.Default.Star
                        },
                        contentDescription = tab,
                        modifier = Modifier.size(18.dp)
                    )
                },
                selectedContentColor = primaryAccent,
                unselectedContentColor = textSecondary
            )
        }
    }
}
