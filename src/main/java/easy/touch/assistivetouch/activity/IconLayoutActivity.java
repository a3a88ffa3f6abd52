/*
 * Follows the same flow as the gesture picker, but over the icon and name arrays. A window at 70
 * percent of the screen's width and height shows a two-column grid of icons. A click returns only
 * the item's position under Key with RESULT_OK, then finishes.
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

public class IconLayoutActivity extends Activity {

    private List<Icon_Item> Icon_List;
    private RecyclerView recyclerView;
    private IconLayoutAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAM", "onCreate: IconLayoutActivity");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.7);
        int height = (int) (dm.heightPixels * 0.7);

        setContentView(R.layout.activity_icon_layout);

        this.getWindow().setLayout(width, height);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_icon_layout);

        String[] icon = getResources().getStringArray(R.array.icon);
        // Indexed alongside icon below, so name must be at least as long as icon.
        String[] name = getResources().getStringArray(R.array.name);
        Icon_List = new ArrayList<>();

        for (int i = 0; i < icon.length; i++) {

            Icon_Item item = new Icon_Item(icon[i], name[i]);
            Icon_List.add(item);
        }

        // The adapter reports the name too, but this picker drops it and returns the position
        // alone.
        mAdapter = new IconLayoutAdapter(Icon_List, this, new IconLayoutAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemClick(View v, int position, String name) {
                // The result carries the launching intent's own extras as well as Key.
                Intent i = getIntent();
                i.putExtra("Key", position);
                setResult(RESULT_OK, i);
                finish();
            }
        });


        // Two columns; items fill the rows in array order.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

}
