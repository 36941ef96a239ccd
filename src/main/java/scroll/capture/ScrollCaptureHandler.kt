/*
 * Answers a scroll-capture search for a host view. The tree is walked for scrollable candidates,
 * and the deepest one is chosen, with the taller viewport winning between equal depths. A
 * ScrollCaptureTarget wrapping a session callback for that candidate is then passed to the
 * consumer. The callback gets a reference to this handler, which holds the capturing state.
 */
package scroll.capture

import android.graphics.Point
import android.view.ScrollCaptureTarget
import common.findRootCoordinates
import common.walk
import graphics.roundToViewport
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import platform.HostView
import state.mutableStateOf
import tree.ScrollTree
import util.roundToBounds

internal class ScrollCaptureHandler {
    val capturing = mutableStateOf(false)

    /**
     * Walks [tree] for scroll-capture candidates, picks the deepest one (then the tallest)
     * and passes a target for it to [consumer].
     */
    fun collectCandidates(
        view: HostView,
        tree: ScrollTree,
        coroutineContext: CoroutineContext,
        consumer: Consumer<ScrollCaptureTarget>
    ) {
        ArrayList<ScrollCaptureCandidate>(16).let { result ->
            walk(tree.root(), 0) { node -> result += node }
            // The sort is ascending, so lastOrNull takes the greatest depth and then the tallest
            // viewport; candidates at depths 2 and 3 yield the depth-3 one. With no candidates,
            // nothing reaches the consumer.
            result.sortedWith(compareBy(DepthSelector, ViewportHeightSelector))
        }.lastOrNull()?.also { candidate ->
            val parentBounds = candidate.viewportBounds
            val callback = ScrollCaptureSessionCallback(
                scrollNode = candidate.node,
                viewportBoundsInWindow = parentBounds,
                scope = CoroutineScope(coroutineContext),
                handler = this,
                rootView = view
            )
            val coordinates = candidate.coordinates
            val boundsInRoot = findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true)
            val target = ScrollCaptureTarget(
                view,
                boundsInRoot.roundToBounds().roundToViewport(),
                Point(parentBounds.left, parentBounds.top),
                callback
            )
            target.setScrollBounds(parentBounds.roundToViewport())
            consumer.accept(target)
        }
    }
}
