/*
 * Places the tool box fragment in the content area when the screen is first created.
 */
package com.garrilix.sksc.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.sksc.ui.fragment.ToolBoxFragment

/** The launcher screen: the tool box. */
class ToolBoxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on recreation, when the fragment manager brings the fragment back by
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ToolBoxFragment()).commit()
        }
    }
}
