package com.garrilix.common.decoration

/** Gaps between the items of a vertical list, a grid of one column; with includeEdge also around it. */
class LinearSpacingItemDecoration(spacing: Int, horizontalSpacing: Int, includeEdge: Boolean) :
    com.garrilix.common.widget.GridSpacingItemDecoration(1, horizontalSpacing, spacing, includeEdge)
