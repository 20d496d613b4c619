/*
 * A click listener that opens a Play Store search page from the home screen through an ACTION_VIEW
 * intent on a fixed https Uri. It never reads the tapped view, and every click starts the page
 * again.
 */
package app.creation.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;

public class PremiumAppListener
        implements android.view.View.OnClickListener
{

    public final SPE_MainActivity activity;

    /**
     * Opens a Play Store search for "Premium". With no app to handle the VIEW intent, startActivity
     * throws ActivityNotFoundException.
     */
    public void onClick(View view)
    {
        // The activity kept at construction is used as the context, so Back from the search page
        // returns to the home screen.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=Premium")));
    }

    public PremiumAppListener(SPE_MainActivity spe_mainactivity)
    {
        activity = spe_mainactivity;
    }
}
