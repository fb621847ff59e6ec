/*
 * Shows a row of hero banners that scrolls sideways. Screens wider than 720 dp get a snapping
 * LazyRow, and narrower screens get a HorizontalPager with a row of indicators under it. Both
 * scroll states start from the saved HeroScrollState and send their positions back through
 * onEvent, so the caller can store them and restore them later. For timed banners, a
 * LaunchedEffect keyed on the current page moves the pager and the list forward together.
 */
package app.footer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.event.HomeAction.UpdateHeroPagerScrollPosition
import app.event.UpdateScrollPositionEvent
import app.viewmodels.HomeViewModel.HeroBannerData
import app.viewmodels.HomeViewModel.HeroScrollState
import app.theme.LocalSpacing
import app.ui.state.rememberPersistentLazyListState
import app.ui.state.rememberPersistentPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BannerIndicatorRow(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int
) {
    LazyRow(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)
    ) {
        // The result of FooterItemBackground(selectedIndex) is invoked with each index, so all
        // count items compare themselves against the same selected index.
        items(count) { i ->
            FooterItemBackground(selectedIndex)(i)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SlidingHeroBanner(
    modifier: Modifier = Modifier,
    bannerData: HeroBannerData,
    heroScrollState: HeroScrollState,
    onEvent: (AppEvent) -> Unit = {},
    isVisible: Boolean = true
) {
    val spacing = LocalSpacing.current
    val bannerElements = bannerData.bannerElements
    // The pager resumes from the saved page and offset fraction. Its persist callback sends the
    // live page and fraction as UpdateHeroPagerScrollPosition.
    val pagerState = rememberPersistentPagerState(
        initialPage = heroScrollState.pagerState.currentPage,
        initialPageOffsetFraction = heroScrollState.pagerState.pageOffsetFraction,
        pageCount = bannerElements.size,
        persistLazyListState = {
            onEvent(
                UpdateHeroPagerScrollPosition(
                    it.currentPage,
                    it.currentPageOffsetFraction
                )
            )
        }
    )

    // The list resumes from the saved first item index and pixel offset. Its position is reported
    // under the fixed key used for this banner.
    val lazyListState = rememberPersistentLazyListState(
        heroScrollState.listState.index,
        heroScrollState.listState.offset
    ) {
        onEvent(
            UpdateScrollPositionEvent(
                "SCROLL_KEY_HERO_BANNER",
                it.firstVisibleItemIndex,
                it.firstVisibleItemScrollOffset
            )
        )
    }
    
    // The animations run in this composition scope rather than inside the effect. The effect is
    // keyed on currentPage, and the page changes during animateScrollToPage, which restarts the
    // effect and would otherwise cancel the running animation.
    val coroutineScope = rememberCoroutineScope()
    
    // Timed banners advance pager and list to the next element, wrapping around at the end.
    LaunchedEffect(pagerState.currentPage, bannerData.scrollBehaviour, bannerElements.size) {
        val scrollBehaviour = bannerData.scrollBehaviour
        // Non-timed banners and lists with zero or one element never auto-scroll. This also keeps
        // the wrap logic away from an empty list.
        if (scrollBehaviour !is HeroBannerData.ScrollBehaviour.Timed || bannerElements.size <= 1) return@LaunchedEffect
        
        // Any page change restarts the effect, so a manual swipe also resets this timer.
        delay(scrollBehaviour.delayMillis)
        
        val page = pagerState.currentPage.inc()
        // With 4 elements, page 3 gives 4, which is greater than 3, so it wraps to 0. Page 1
        // simply moves to 2.
        val nextPage = if (page > bannerElements.size - 1) 0 else page
        coroutineScope.launch { pagerState.animateScrollToPage(nextPage) }
        
        val itemPosition = lazyListState.firstVisibleItemIndex.inc()
        // The list is advanced by the same wrap rule, counted from its first visible item, and
        // also wraps to 0 once it can no longer scroll forward.
        val newItemPosition = if (itemPosition > bannerElements.size - 1 || !lazyListState.canScrollForward) 0 else itemPosition
        coroutineScope.launch { lazyListState.animateScrollToItem(newItemPosition) }
    }
    
    Column(modifier = modifier.fillMaxWidth()) {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        
        // A width of exactly 720 dp still takes the pager branch.
        if (screenWidthDp > 720) {
            // The fixed 250 dp height bounds the row. The snap fling behavior makes flings settle
            // with an item aligned.
            LazyRow(
                modifier = Modifier.height(250.dp),
                state = lazyListState,
                flingBehavior = rememberSnapFlingBehavior(lazyListState)
            ) {
                items(bannerElements) { element ->
                    HeroBannerEntry(
                        bannerItem = element,
                        onViewEvent = onEvent,
                        enabled = isVisible
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(spacing.medium))
        } else {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                val data = bannerElements.getOrNull(page)
                // getOrNull protects against a page index outside the list, for example while the
                // element list is shrinking, and shows fallback text instead of crashing.
                if (data != null) {
                    // The aspect ratio follows the element's own size. For example, 1200 wide by
                    // 600 high gives 2.0.
                    HeroBannerEntry(
                        bannerItem = data,
                        onViewEvent = onEvent,
                        enabled = isVisible,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(data.width / data.height.toFloat())
                    )
                } else {
                    Text(
                        text = "Failed to load Banner $page",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                    )
                }
            }
            
            // Reading currentPage here keeps the highlighted indicator in step with the pager
            // during both swipes and timed advances.
            val currentPage = pagerState.currentPage
            BannerIndicatorRow(
                count = bannerElements.size,
                selectedIndex = currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.medium)
            )
        }
    }
}
