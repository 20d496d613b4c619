/*
 * Dialog button listener that asks the main activity's ad manager to show its ad, then sets the
 * platform's fade-in and fade-out pair for the activity transition.
 */
package app.creation.dialog;

import android.content.DialogInterface;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;

public final class FinishActivityClickListener implements android.content.DialogInterface.OnClickListener {

    public final SPE_MainActivity activity;

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.adManager.showAd();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public FinishActivityClickListener(SPE_MainActivity spe_mainactivity) {
        activity = spe_mainactivity;
    }
}
