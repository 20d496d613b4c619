/*
 * Opens the share screen for one creation row. The row's path is placed in the global
 * AppState.shareUri, and SPE_ShareActivity is started from the adapter's context.
 */
package app.creation.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_ShareActivity;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public ShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position % 2 == 0) {
            // The path must be stored before startActivity, since the intent carries no extras and
            // the share screen has only the static field.
            AppState.shareUri = adapter.imagePaths.get(position);
            adapter.context.startActivity(new Intent(adapter.context, SPE_ShareActivity.class));
        } else {
            AppState.shareUri = adapter.imagePaths.get(position);
            adapter.context.startActivity(new Intent(adapter.context, SPE_ShareActivity.class));
        }
    }
}
