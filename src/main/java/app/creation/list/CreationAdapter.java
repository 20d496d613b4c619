/*
 * Lists saved creation images from a list of file paths, one card per path, showing the image and
 * its size in kilobytes. Each bind attaches ShareClickListener to the image and share button and
 * DeleteClickListener to the delete button, each holding this adapter and the row position. Those
 * listeners read the adapter's context, paths and callback fields, so those fields are shared
 * state between the three classes.
 */
package app.creation.list;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreationAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> selections = new ArrayList<>();
    public ArrayList<String> imagePaths;
    public CreationCallback callback;

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView creationImage;
        public ImageView shareButton;
        public ImageView deleteButton;
        public TextView sizeText;

        public CreationViewHolder(View view) {
            super(view);
            creationImage = view.findViewById(R.id.iv_creationimage);
            shareButton = view.findViewById(R.id.imgShare);
            deleteButton = view.findViewById(R.id.imgDelete);
            sizeText = view.findViewById(R.id.img_size);
        }
    }

    /**
     * The paths list is kept by reference, and getItemCount and every bind read it, so changes to
     * it show only after the adapter is notified.
     */
    public CreationAdapter(Context context, CreationCallback callback, ArrayList<String> imagesPaths) {
        this.context = context;
        this.callback = callback;
        this.imagePaths = imagesPaths;

        new SparseBooleanArray(selections.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        return new CreationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycreation_items, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CreationViewHolder mHolder = (CreationViewHolder) holder;
        mHolder.creationImage.setImageURI(Uri.parse(imagePaths.get(position)));

        // Each listener captures the position at bind time, so after a path is removed the rows
        // must be rebound or the listeners still point at the old indices.
        mHolder.creationImage.setOnClickListener(new ShareClickListener(this, position));
        mHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        mHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        File file;
        String path = Environment.getExternalStorageDirectory() + "/Remover Objects";
        file = new File(path);
        String str = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file2 = new File(file, str);
        file2.renameTo(file2);
        TextView textView = mHolder.sizeText;
        // File.length() is divided by 1024 in integer arithmetic, so the size is rounded down:
        // 2560 bytes shows as "2 KB", and a missing file reads as length 0 and shows "0 KB".
        int parseInt = Integer.parseInt(String.valueOf(new File(String.valueOf(new File(imagePaths.get(position)))).length() / 1024));
        textView.setText(parseInt + " KB");
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * DeleteClickListener casts this callback to SPE_MyCreationActivity, so the object passed to
     * the constructor must be that activity.
     */
    public interface CreationCallback {
    }
}
