/*
 * Queries every stored message, sorted by descending DateTime, and shows the results through
 * MediaAdapter. A tap, routed through TestItemListener, swaps a HomeFragment into frameLayout. The
 * Realm opened in onCreate stays open for the activity's whole life because the adapter reads
 * results that belong to it; onDestroy closes it.
 */
package com.dorlaren.deletedmessages.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaAdapter;
import app.data.AppDataStore;
import app.fragments.HomeFragment;
import app.models.CountListener;
import app.ui.TestItemListener;

import intellect.deleted.messages.recover.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

/**
 * Lists every kept message, newest first; a tap opens that sender's conversation.
 */
public class Test extends AppCompatActivity {

    public AppDataStore realmConfig = new AppDataStore();
    public Realm realm;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;

    /**
     * Passes exactly the two keys that HomeFragment's query reads. addToBackStack lets Back return
     * to the list, and each tap adds one more entry.
     */
    public static void onItemEvent(Test test, CountListener entry) {
        HomeFragment detailFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("AppName", entry.getAppName());
        args.putString("Title", entry.getTitle());
        detailFragment.setArguments(args);
        test.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, detailFragment, "Next Fragment").addToBackStack(null).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.MyTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        recyclerView = findViewById(R.id.recyclerView_Test);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Realm.init(this);
        realm = Realm.getInstance(realmConfig.getConfig());
        RealmQuery<CountListener> query = new RealmQuery<>(realm, CountListener.class);
        query.sort("DateTime", Sort.DESCENDING);
        adapter = new MediaAdapter(query.findAll(), this);
        // TestItemListener is given this activity. It is assigned before the adapter is attached,
        // so the first rows already forward taps.
        adapter.onItemClickListener = new TestItemListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
