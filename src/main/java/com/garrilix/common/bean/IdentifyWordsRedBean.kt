package com.garrilix.common.bean

/** A reward just paid: red (yuan) and exp gained, with the new balance and level. */
class IdentifyWordsRedBean(
    var red: Double = 0.0,
    var exp: Int? = null,
    var money: String? = null,
    var current_level: Int = 1,
    var current_level_exp: Int? = null,
    var next_level_exp: Int? = null
)
