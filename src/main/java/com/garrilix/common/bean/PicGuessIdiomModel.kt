/*
 * All properties have defaults and are var. A Result built with no arguments therefore holds
 * question id 0, an empty rightStr and an empty mixedCharacter list.
 */
package com.garrilix.common.bean

/** The picture-guess-idiom game's current question, with the round's red packet and the day's props. */
class PicGuessIdiomModel {
    /**
     * Both paired counters, tipNum/tipNumAdd and removeInterferenceNum/removeInterferenceNumAdd,
     * start at 0. redPacketProgress starts at start 1, end 2.
     */
    class Result(
        /** 1 once every question is answered. */
        var isFinish: Int = 0,
        /** Answer red packets still to open today. */
        var redNum: Int = 0,
        var allRealGold: Double = 0.0,
        var xRealGold: Double = 0.0,
        var exp: Int? = null,
        var kdcAdRate: Int = 0,
        var qestion: Question = Question(),
        var withdrawalLimit: String? = null,
        var redPacketProgress: Progress = Progress(),
        var tipNum: Int = 0,
        var tipNumAdd: Int = 0,
        var removeInterferenceNum: Int = 0,
        var removeInterferenceNumAdd: Int = 0
    )

    /** topic is the picture's address. */
    class Question(var id: Int = 0, var rightStr: String = "", var topic: String? = null, var mixedCharacter: List<String> = emptyList())

    /** The question's place in the round; the round's red packet comes with question end. */
    class Progress(var start: Int = 1, var end: Int = 2)
}
