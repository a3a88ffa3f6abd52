/*
 * Shows a device-action picker in a window sized to 70% of the screen. Each grid cell is built
 * from matching entries of two string arrays, one for icons and one for names. Tapping a cell
 * returns the cell's position as the "Key" extra with RESULT_OK and closes the picker.
 */
package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.adapter.IconLayoutAdapter;
import easy.touch.assistivetouch.adapter.Icon_Item;

import java.util.ArrayList;
import java.util.List;

public class DeviceActionActivity extends Activity  {
    private RecyclerView recyclerView;

    private IconLayoutAdapter mAdapter;
    private List<Icon_Item> Icon_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Both sides are cut to 70% and truncated; on a 1080 by 1920 screen the window is 756 by
        // 1344 pixels.
        int width =   (int)(dm.widthPixels * 0.7);
        int height =   (int)(dm.heightPixels * 0.7);
        setContentView(R.layout.activity_icon_layout);
        // The window size is set after setContentView, so it overrides the layout's default size.
        getWindow().setLayout(width, height);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_icon_layout);

        String[] Icons = getResources().getStringArray(R.array.icon_device);
        String[] Names = getResources().getStringArray(R.array.device_name);
        Icon_List  = new ArrayList<>();
        // The loop is bounded by the icon array, so the name array must have at least as many
        // entries or the lookup throws.
        for (int i = 0; i < Icons.length; i++) {
            Icon_Item icon_Item = new Icon_Item(Icons[i], Names[i]);
            Icon_List.add(icon_Item);
        }
        mAdapter = new IconLayoutAdapter(Icon_List,this, new IconLayoutAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position,String iconName) {
                // The launching intent is reused as the result, so any extras it carried come back
                // to the caller along with "Key".
                Intent returnIntent = getIntent();
                returnIntent.putExtra("Key",position);
                setResult(Activity.RESULT_OK,returnIntent);


                finish();
            }
        });
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }
}
