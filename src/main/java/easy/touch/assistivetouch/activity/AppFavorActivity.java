/*
 * Shows a two-column grid of every launchable app and, when one is tapped, stores its action and
 * name in the favourite slot chosen by the "FAVOR_LAYOUT" extra, then closes. The slot number
 * comes from the launch intent on a fresh start and from the saved instance state after
 * recreation. The activity binds to AuxiliaryService from onStart to onStop, so that after a save
 * it can ask the running service to rebuild its panel. If the binding has not connected yet, the
 * choice is still saved but no reset is requested.
 */
package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import easy.touch.assistivetouch.R;
import easy.touch.assistivetouch.adapter.AppFavorAdapter;
import easy.touch.assistivetouch.service.AuxiliaryService;
import easy.touch.assistivetouch.session.Session_Favor;

import java.util.List;

public class AppFavorActivity extends Activity {
    private Session_Favor session_favor;

    /**
     * Set from the binder when the connection comes up and cleared to null when it drops; read
     * only when mBounded is true.
     */
    AuxiliaryService auxiliaryService;
    /**
     * This is true only between the connect callback and the disconnect callback or onStop, and it
     * guards every use of auxiliaryService.
     */
    Boolean mBounded = false;
    ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
            auxiliaryService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBounded = true;
            // The cast relies on the service returning its own LocalBinder, which only works when
            // the service runs in this app's process.
            AuxiliaryService.LocalBinder mLocalBinder = (AuxiliaryService.LocalBinder) service;
            auxiliaryService = mLocalBinder.getService();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        Intent mIntent = new Intent(this, AuxiliaryService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running, so the connection can
        // arrive even on a cold start.
        bindService(mIntent, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the bind in onStart; onServiceDisconnected is not called for a normal unbind,
        // which is why the flag is cleared by hand on the next line.
        unbindService(mConnection);
        mBounded = false;
    }
    private RecyclerView recyclerView;
    private AppFavorAdapter mAdapter;
    private List<ResolveInfo> pkgAppsList;
    /**
     * Favourite slot to fill; 0 means no slot was given, and save_app then stores nothing.
     */
    private int layoutFavor =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session_favor = new Session_Favor(this);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                layoutFavor = 0;
            } else {
                layoutFavor = extras.getInt("FAVOR_LAYOUT", 0);
            }
        } else {
            // Recreation reads the value written in onSaveInstanceState and unboxes it back to an
            // int.
            layoutFavor = (Integer) savedInstanceState.getSerializable("FAVOR_LAYOUT");
        }
        setContentView(R.layout.activity_icon_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_icon_layout);

        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only activities with MAIN plus LAUNCHER are listed.
        pkgAppsList = this.getPackageManager().queryIntentActivities(mainIntent, 0);

        // The callback supplies name, action, sub_action in that order, while save_app takes name,
        // subAction, action, so the arguments are reordered on the call below.
        mAdapter = new AppFavorAdapter(pkgAppsList,this, new AppFavorAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemClick( String name,String action, String sub_action) {

                save_app(layoutFavor,name,sub_action,action);

                finish();
            }
        });

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("FAVOR_LAYOUT", layoutFavor);
    }

    /**
     * Only slots 1, 2, 3, 5, 6 and 7 are written; 4, 0 and any other value fall through without
     * saving, yet a bound service is still asked to reset its panel.
     */
    private void save_app(int layoutFavor, String name,String subAction, String action) {
        if (layoutFavor==1){
            session_favor.set_Favor1(action);
        session_favor.set_Name_Favor1(name);
        }else if (layoutFavor==2){
            session_favor.set_Favor2(action);
            session_favor.set_Name_Favor2(name);
        }else if (layoutFavor==3){
            session_favor.set_Favor3(action);
            session_favor.set_Name_Favor3(name);
        }else if (layoutFavor==5){
            session_favor.set_Favor5(action);
            session_favor.set_Name_Favor5(name);
        }else if (layoutFavor==6){
            session_favor.set_Favor6(action);
            session_favor.set_Name_Favor6(name);
        }else if (layoutFavor==7){
            session_favor.set_Favor7(action);
            session_favor.set_Name_Favor7(name);
        }

        if (mBounded) {
            auxiliaryService.Reset_Panel();
        }
    }}
