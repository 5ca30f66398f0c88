/*
 * Wires a RecyclerView to a layout manager and an adapter in one call and returns the view so
 * calls can chain. setup and initRecyclerView are shorter and plain-function forms of
 * initRecycler.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets the layout manager and adapter; isScroll says whether the list scrolls nested. */
fun RecyclerView.initRecycler(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * Nested scrolling stays on here.
 */
fun RecyclerView.setup(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>) =
    initRecycler(layoutManger, bindAdapter)

fun initRecyclerView(
    recyclerView: RecyclerView,
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean
) = recyclerView.initRecycler(layoutManger, bindAdapter, isScroll)
