package unnamed

import android.content.Context

/** Stand-in for the analytics service (not rebuilt): each event is logged, under the tracker's three names. */
class Tracker private constructor() {
    fun track(context: Context, event: String) = Logger.info("Tracker", event)

    companion object {
        private val tracker = Tracker()

        fun getInstance() = tracker
    }
}

class TrackManager private constructor() {
    fun track(key: String, event: String) = Logger.info("Tracker", "$key $event")

    companion object {
        private val manager = TrackManager()

        fun getInstance() = manager
    }
}

class EventTracker private constructor() {
    fun trackEvent(pageName: String, event: String) = Logger.info("Tracker", "$pageName $event")

    companion object {
        val instance = EventTracker()
    }
}
