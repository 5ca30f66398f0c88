package unnamed

import androidx.annotation.VisibleForTesting

/** Stand-in for the billing service (not rebuilt): every user is unpaid unless a test says so. */
object Billing {
    @VisibleForTesting
    var paid = false
}
