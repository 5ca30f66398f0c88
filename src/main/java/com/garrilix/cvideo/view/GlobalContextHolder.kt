/*
 * Exposes AppContext.instance as a top-level value used when ListVideoPlayer creates players.
 */
package com.garrilix.cvideo.view

import com.garrilix.common.app.AppContext

val globalContext = AppContext.instance
