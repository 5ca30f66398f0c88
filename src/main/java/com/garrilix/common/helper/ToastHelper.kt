/*
 * Shows a short toast unless long is true, through ToastUtil.
 */
package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtil

object ToastHelper {
    fun showToast(text: String, long: Boolean = false) {
        if (long) ToastUtil.showLong(text) else ToastUtil.showShort(text)
    }
}
