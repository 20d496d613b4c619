/*
 * Lets the user pick one entry from the strings passed in the "save_items" extra: a tap stores its
 * position, returns RESULT_OK and closes the screen.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrolin.retouch.removeobject.photo.R;

public class SPE_DialogSaveSendActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * -1 means no pick has been made. It is static, so it outlives this activity, and it is never
     * reset here, so it keeps the last tapped position across launches.
     */
    public static int selectedIndex = -1;

    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_save_send);
        ListView listView = (ListView) findViewById(R.id.save_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, getIntent().getStringArrayListExtra("save_items")));
    }

    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        setResult(RESULT_OK);
        selectedIndex = i;
        finish();
    }
}
