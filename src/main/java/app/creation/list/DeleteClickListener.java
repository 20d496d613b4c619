/*
 * Asks for confirmation before deleting a creation row. A dialog is built on the adapter's
 * callback activity, and the choice is handed to that activity's listeners, which receive the row
 * position.
 */
package app.creation.list;

import android.app.AlertDialog;
import android.view.View;

import app.creation.dialog.DeleteImageClickListener;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_MyCreationActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public DeleteClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CreationAdapter.CreationCallback callback = adapter.callback;
        int position = this.position;
        // Throws ClassCastException if the adapter was given any other callback type.
        SPE_MyCreationActivity activity = (SPE_MyCreationActivity) callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want delete this?");
        // The position captured at bind time is what DeleteImageClickListener receives to pick the
        // image.
        builder.setPositiveButton("YES", new DeleteImageClickListener(activity, position));
        builder.setNegativeButton("NO", activity.new CancelDialogListener());
        builder.show();
    }
}
