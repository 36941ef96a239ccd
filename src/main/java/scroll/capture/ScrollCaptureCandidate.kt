package scroll.capture

import geometry.Bounds
import layout.LayoutCoordinates
import tree.ScrollTreeNode

/**
 * A scroll container found while walking the tree, with what is needed to capture it.
 *
 *  * [node]   : the scrollable node
 *  * [depth]  : how deep the node sits in the tree
 *  * [viewportBounds]     : the viewport in window coordinates
 *  * [coordinates]    : the node's layout coordinates, used to compute its bounds in the root
 */
internal class ScrollCaptureCandidate(
    val node: ScrollTreeNode,
    val depth: Int,
    val viewportBounds: Bounds,
    val coordinates: LayoutCoordinates
) {
    /**
     * Prints viewportBounds under the name viewportBoundsInWindow, the parameter name it is passed
     * as in the session callback.
     */
    override fun toString(): String =
        "ScrollCaptureCandidate(node=$node, depth=$depth, viewportBoundsInWindow=$viewportBounds, coordinates=$coordinates)"
}
