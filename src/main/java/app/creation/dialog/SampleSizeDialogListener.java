/*
 * Dialog listener that prepares the retouch screen for editing and then shows its bitmap. For
 * options 1 to 3 it first decodes the image again at a smaller size, using the activity class's
 * static image file and decode options, which it changes in place.
 */
package app.creation.dialog;

import android.content.DialogInterface;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_TouchRetouchActivity;

public class SampleSizeDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    public final SPE_TouchRetouchActivity activity;

    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
            default:
                return;

            case 0:
                activity.prepareEditing();
                activity.displayBitmap(activity.bitmap);
                return;

            case 1:
                activity.prepareEditing();
                // The static options are multiplied, not set, so choices compound. From 1, picking
                // option 1 gives 2, which decodes at half width and height; picking it again gives
                // 4.
                SPE_TouchRetouchActivity.sampleOptions.inSampleSize *= 2;
                // The old bitmap's pixels are freed before decoding again; it must not be drawn
                // after this, so it is replaced at once.
                activity.bitmap.recycle();
                activity.bitmap = activity.decodeBitmap(SPE_TouchRetouchActivity.imageFile, SPE_TouchRetouchActivity.sampleOptions);
                activity.displayBitmap(activity.bitmap);
                return;

            case 2:
                activity.prepareEditing();
                SPE_TouchRetouchActivity.sampleOptions.inSampleSize *= 4;
                activity.bitmap.recycle();
                activity.bitmap = activity.decodeBitmap(SPE_TouchRetouchActivity.imageFile, SPE_TouchRetouchActivity.sampleOptions);
                activity.displayBitmap(activity.bitmap);
                return;

            case 3:
                activity.prepareEditing();
                SPE_TouchRetouchActivity.sampleOptions.inSampleSize *= 8;
                activity.bitmap.recycle();
                activity.bitmap = activity.decodeBitmap(SPE_TouchRetouchActivity.imageFile, SPE_TouchRetouchActivity.sampleOptions);
                activity.displayBitmap(activity.bitmap);
                return;
        }
    }

    public SampleSizeDialogListener(SPE_TouchRetouchActivity spe_touchretouchactivity)
    {
        activity = spe_touchretouchactivity;
    }
}
