/*
 * Declares an activity that only runs the default creation step and sets no layout.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ProgressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
