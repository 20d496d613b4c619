/*
 * Runnable that opens the main activity from the splash screen and then finishes the splash
 * screen, so it leaves the back stack.
 */
package app.creation.dialog;

import android.content.Intent;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;
import com.renrolin.retouch.removeobject.photo.Activity.SplashScreenActivity;

import java.util.Objects;

public final class SplashNavigator
        implements Runnable
{

    public final SplashScreenActivity splashActivity;

    public void run()
    {
        SplashScreenActivity splashscreenactivity = splashActivity;
        // Fails fast with a NullPointerException if no splash activity was given.
        Objects.requireNonNull(splashscreenactivity);
        splashscreenactivity.startActivity(new Intent(splashscreenactivity, SPE_MainActivity.class));
        splashscreenactivity.finish();
    }

    public SplashNavigator(SplashScreenActivity splashscreenactivity)
    {
        splashActivity = splashscreenactivity;
    }
}
