package com.belmenix.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.splash.LocationDisallowedClickListener
import gr.belmenix.app.R

/**
 * Tells the user that the app may not be used in his location, with the reason it was started
 * with; the close button finishes it.
 */
class LocationDisallowedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_disallowed)
        findViewById<TextView>(R.id.locationDisallowedReason).text = intent.getStringExtra(EXTRA_REASON)
        findViewById<TextView>(R.id.locationDisallowedClose).setOnClickListener(LocationDisallowedClickListener(this))
    }

    companion object {
        private const val EXTRA_REASON = "EXTRA_LOCATION_DISALLOWED_REASON"

        /**
         * The intent that shows [reason].
         */
        fun createIntent(context: Context, reason: String): Intent =
            Intent(context, LocationDisallowedActivity::class.java).putExtra(EXTRA_REASON, reason)
    }
}
