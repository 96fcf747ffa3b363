package com.dorromex.baselib.nightmode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base of the library's screens; the app's day/night setting applies through its
 * AppCompat theme.
 */
public abstract class BaseNightModeActivity extends AppCompatActivity {
}
