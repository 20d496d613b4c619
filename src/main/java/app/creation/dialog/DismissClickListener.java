/*
 * Dialog button listener that only dismisses the dialog it belongs to; one shared stateless
 * instance serves every dialog.
 */
package app.creation.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

}
