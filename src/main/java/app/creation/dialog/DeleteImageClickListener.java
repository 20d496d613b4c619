/*
 * Confirmation-dialog button listener that deletes the saved image at a fixed position. It removes
 * the file from storage if it exists, drops its path from the creation screen's static path list,
 * refreshes that screen's adapter, and shows a toast once no paths remain.
 */
package app.creation.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_MyCreationActivity;

import java.io.File;

public class DeleteImageClickListener implements DialogInterface.OnClickListener
{

    public final SPE_MyCreationActivity activity;
    public final int position;

    @SuppressLint("WrongConstant")
    public void onClick(DialogInterface dialoginterface, int i)
    {
        File file = new File(SPE_MyCreationActivity.savedPaths.get(position));
        if(file.exists())
            file.delete();
        // Removing by index shifts every later path down by one, so the adapter is refreshed right
        // after.
        SPE_MyCreationActivity.savedPaths.remove(position);
        activity.adapter.notifyDataSetChanged();
        if(SPE_MyCreationActivity.savedPaths.size() == 0)
            Toast.makeText(activity, "No Image Found..", 0).show();
    }

    public DeleteImageClickListener(SPE_MyCreationActivity spe_mycreationactivity, int i)
    {
        activity = spe_mycreationactivity;
        position = i;
    }
}
