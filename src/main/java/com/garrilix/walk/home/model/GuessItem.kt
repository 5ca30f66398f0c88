package com.garrilix.walk.home.model

/** A character cell. state: 0 plain, 1 selected, 2 right, 3 wrong; a candidate is unavailable once used. */
data class GuessItem(var text: String? = null, var state: Int = 0, var available: Boolean = true, var removed: Boolean = false)
