/*
 * Follows the launch path step by step. It resolves the single launcher activity from the
 * manifest, starts it with the launch intent, and advances the main looper by its splash delay. It
 * then builds whatever activity the splash started, from that exact intent, and renders its
 * window. Each step feeds the next: the resolved class, then the started intent, then the home
 * activity's decor view.
 */
package com.renrolin.retouch.removeobject.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;
import com.renrolin.retouch.removeobject.photo.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, its splash delay, then the
 * activity it started, drawn to target/home-screen.png. README: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void launcherSplashOpensHomeScreen() throws Exception {
        // setPackage limits resolution to this app, so only its own launcher entries count, and
        // exactly one must exist.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        // The class comes from the manifest rather than being named in code, so the test follows
        // whatever is declared and only then checks that it is the splash.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        assertEquals(SplashScreenActivity.class, launcher);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // peek before the delay finds nothing, so the hand-off waits on the timer rather than
        // happening during create.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // idleFor runs only the tasks due within SPLASH_DELAY ms on the main looper's clock.
        // getNextStartedActivity then takes the intent the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        // visible() attaches the window so the decor view is laid out and has a size. createBitmap
        // below throws on a zero width or height.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();
        assertEquals(SPE_MainActivity.class, home.getClass());
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root under Maven, so
        // the file lands in target/.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen: " + home.getClass().getName() + ", drawn to " + png.getPath());
    }
}
