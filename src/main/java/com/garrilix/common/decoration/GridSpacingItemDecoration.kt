package com.garrilix.common.decoration

/** The same gap across and down. */
class GridSpacingItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    com.garrilix.common.widget.GridSpacingItemDecoration(spanCount, spacing, spacing, includeEdge)
