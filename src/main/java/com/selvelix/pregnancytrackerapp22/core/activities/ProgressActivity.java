/*
 * Activity that only calls the AppCompatActivity onCreate and sets no layout of its own.
 */
package com.selvelix.pregnancytrackerapp22.core.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ProgressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
