/*
 * Shows a grid of gesture icons in a window sized to 70 percent of the screen and returns the
 * chosen one to the caller. It builds items from the parallel icon_ges and name_ges string arrays
 * and shows them two per row. On a click it puts the position under Key and the name under Name,
 * sets RESULT_OK and finishes.
 */
package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.adapter.IconLayoutAdapter;
import easy.touch.assistivetouch.adapter.Icon_Item;

import java.util.ArrayList;
import java.util.List;

// display popuplayout icon
public class IconGesActivity extends Activity {


    private List<Icon_Item> Icon_List;
    private RecyclerView recyclerView;
    private IconLayoutAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAM", "onCreate: IconGesActivity");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The int cast drops any fraction; a 1000 by 2000 pixel display gives a 700 by 1400
        // window.
        int width = (int) (dm.widthPixels * 0.7);
        int height = (int) (dm.heightPixels * 0.7);

        setContentView(R.layout.activity_icon_layout);

        this.getWindow().setLayout(width, height);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_icon_layout);

        String[] icon = getResources().getStringArray(R.array.icon_ges);
        String[] name = getResources().getStringArray(R.array.name_ges);
        Icon_List = new ArrayList<>();

        for (int i = 0; i < icon.length; i++) {

            // name_ges is read at the same index, so it needs at least as many entries as
            // icon_ges.
            Icon_Item item = new Icon_Item(icon[i], name[i]);
            Icon_List.add(item);
        }

        mAdapter = new IconLayoutAdapter(Icon_List, this, new IconLayoutAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemClick(View v, int position, String name) {
                // Reuses the launching intent as the result, so its original extras go back to the
                // caller too.
                Intent i = getIntent();
                i.putExtra("Key", position);
                i.putExtra("Name", name);
                setResult(RESULT_OK, i);
                finish();
            }
        });


        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

}
