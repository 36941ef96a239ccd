package scroll.capture

/**
 * First sort key for scroll-capture candidates: the candidate's depth in the tree.
 */
internal val DepthSelector: (ScrollCaptureCandidate) -> Int = { candidate: ScrollCaptureCandidate ->
    candidate.depth
}
