/*
 * Shows and edits the calculator's history limit: the field is filled from HistorySettings when
 * the screen is created, and its text is saved back on every pause, so leaving the screen commits
 * the edit.
 */
package com.calculator.app.hider.space.calc

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.ui.binding.CalcSettingsBinding
import com.calculator.app.hider.space.R

/**
 * The calculator's settings: the history limit.
 */
class CalcSettingsActivity : AppCompatActivity() {
    lateinit var binding: CalcSettingsBinding
    lateinit var limit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalcSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingsBackButton.setOnClickListener { finish() }
        // The back button and its hitbox view both close the screen.
        binding.settingsBackButtonHitbox.setOnClickListener { finish() }

        limit = ActivityCompat.requireViewById(this, R.id.history_limit)
        limit.setText(HistorySettings(this).historyLimit)
    }

    /** A whole number from -1 up is kept; anything else leaves the limit as it was. */
    override fun onPause() {
        super.onPause()
        // E.g. "5" is stored as "5", while "", "abc" or "-3" leaves the stored limit unchanged.
        limit.text.toString().toIntOrNull()?.takeIf { it >= -1 }?.let { HistorySettings(this).historyLimit = it.toString() }
    }
}
