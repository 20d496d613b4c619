/*
 * Launcher screen that shows a layout, posts a delayed SplashNavigator on the main thread and
 * leaves the navigation and the finish to it.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.creation.dialog.SplashNavigator;

import com.renrolin.retouch.removeobject.photo.R;

/**
 * Launcher screen. It shows the app's name and, after a short delay, SplashNavigator opens the
 * home screen and finishes this one.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * In milliseconds, so the splash stays two seconds.
     */
    public static final long SPLASH_DELAY = 2000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The main looper makes the navigator run on the UI thread, where starting activities is
        // allowed.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), SPLASH_DELAY);
    }
}
