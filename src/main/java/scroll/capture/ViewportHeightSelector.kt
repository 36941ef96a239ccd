package scroll.capture

/**
 * Second sort key for scroll-capture candidates: the height of the candidate's viewport.
 */
internal val ViewportHeightSelector: (ScrollCaptureCandidate) -> Int = { candidate: ScrollCaptureCandidate ->
    candidate.viewportBounds.bottom - candidate.viewportBounds.top
}
