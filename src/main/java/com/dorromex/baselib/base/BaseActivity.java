package com.dorromex.baselib.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screens of the Java calendar app; they use the AppCompatActivity API only. */
public abstract class BaseActivity extends AppCompatActivity {
}
