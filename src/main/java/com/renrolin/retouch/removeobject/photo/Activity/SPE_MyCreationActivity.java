/*
 * Lists the user's saved images. On creation it scans the "Remover Objects" folder under the
 * external storage root and keeps every file larger than 1024 bytes. It sorts the paths in
 * descending order and shows them in a two-column grid through CreationAdapter, with this activity
 * as the adapter's callback. The path list is static and is rebuilt on every onCreate.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.list.CreationAdapter;
import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SPE_MyCreationActivity extends Activity implements CreationAdapter.CreationCallback {
    public LinearLayout backLayout;
    public String folderName;
    public CreationAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The same static list is handed to the adapter. It is cleared and refilled on each onCreate,
     * so it always reflects the latest scan.
     */
    public static ArrayList<String> savedPaths = new ArrayList<>();


    public class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            SPE_MyCreationActivity.this.finish();
        }
    }

    public class CancelDialogListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        
        // read but not used
        String appName = AppState.appNameKey;
        this.folderName = "Remover Objects";
        this.backLayout = (LinearLayout) findViewById(R.id.llBackBtn);
        this.backLayout.setOnClickListener(new BackClickListener());
        savedPaths.clear();
        // The folder path is built by joining the storage root and the folder name with "/".
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + this.folderName);
        File[] listOfFiles;
        // listFiles() returns null when the directory cannot be read, so both checks must pass
        // before the scan. Otherwise the list stays empty and the grid shows nothing.
        if (folder.isDirectory() && (listOfFiles = folder.listFiles()) != null) {
            int size = listOfFiles.length;
            // Walks the array from the last index down to 0. For example, 3 files are visited at
            // 2, 1 and 0, and the loop stops once size reaches -1.
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                String destPath = listOfFiles[size].toString();
                File file = new File(destPath);

                Log.d(file.length() + "", file.length() + "");
                // Files of 1024 bytes or less are only logged and left out of the list. They stay
                // on disk.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    savedPaths.add(destPath);
                }
                System.out.println(destPath);
            }
            // Sorting and then reversing gives descending string order. For example, ".../b.jpg"
            // is listed before ".../a.jpg".
            Collections.sort(savedPaths);
            Collections.reverse(savedPaths);
        } else {
            System.out.println("Empty Folder");
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        Log.println(Log.ASSERT, "SPE_MyCreationActivity", savedPaths.size() + "");
        this.adapter = new CreationAdapter(this, this, savedPaths);
        this.recyclerView.setAdapter(this.adapter);

    }
}
