package me.hgj.jetpackmvvm.ext.view

import android.view.View

/* Stand-in for JetpackMvvm's view extensions (not served here). */

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
