/*
 * Dialog listener for the retouch screen that saves the edited image when item 0 is picked and
 * otherwise does nothing.
 */
package app.creation.dialog;

import android.content.DialogInterface;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_TouchRetouchActivity;

public class RetouchDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    public final SPE_TouchRetouchActivity activity;

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Index 1 and every other value, including the negative button codes, return without
        // action.
        switch(i)
        {
            case 1:
            default:
                return;

            case 0:
                activity.saveImage();
                return;
        }
    }

    public RetouchDialogListener(SPE_TouchRetouchActivity spe_touchretouchactivity)
    {
        activity = spe_touchretouchactivity;
    }
}
