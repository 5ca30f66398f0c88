/*
 * Keeps the set of downloaded wallpaper ids in the "wallpaper" preferences under "ids" and
 * republishes it as a list whenever it is loaded or grows. Separate LiveData carry the full-screen
 * flag, which starts false, and a refresh signal sent when nothing is stored.
 */
package com.garrilix.walk.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The wallpaper preview: the ids of the wallpapers downloaded, kept across visits, and full screen. */
class WallpaperDetailViewModel : BaseViewModel() {
    private val prefs = AppContext.instance.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
    private val downloadedIds = MutableLiveData<List<String>>()
    private val showAllScreen = MutableLiveData(false)
    private val refresh = MutableLiveData<Unit>()

    /**
     * saveDownloadId builds a new set with + rather than changing this one, as SharedPreferences
     * requires for the set that getStringSet returns.
     */
    private fun stored(): Set<String> = prefs.getStringSet("ids", null) ?: emptySet()

    /** Publishes the ids already downloaded; with none, only asks for the list to be shown. */
    fun loadData() {
        val ids = stored()
        // Only one of the two LiveData changes per call. The list order follows the set's
        // iteration order.
        if (ids.isEmpty()) refresh.value = Unit else downloadedIds.value = ids.toList()
    }

    fun downloadedIdList(): LiveData<List<String>> = downloadedIds

    fun saveDownloadId(id: String) {
        // Adding an id that is already present leaves the set as it was, but the list is still
        // republished. apply updates the in-memory preferences at once, so a following stored()
        // already sees the id.
        val ids = stored() + id
        prefs.edit().putStringSet("ids", ids).apply()
        downloadedIds.value = ids.toList()
    }

    fun showAllScreen(): MutableLiveData<Boolean> = showAllScreen

    fun refreshEvent(): LiveData<Unit> = refresh
}
