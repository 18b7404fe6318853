/*
 * Shows one sender's messages in a RecyclerView, filtered by the AppName and Title arguments and
 * sorted by DateTime. onCreateView opens Realm and runs the query through getAllVideos. It hands
 * the results to MediaAdapter, registers a change listener and runs a transaction that is given
 * this fragment, which doubles as the CountListener. onDestroyView removes every listener and then
 * closes the same Realm instance.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaAdapter;
import app.data.AppDataStore;
import app.data.CountListener;

import intellect.deleted.messages.recover.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * One conversation: the kept messages of the "AppName" app from the "Title" sender, oldest first.
 */
public class HomeFragment extends Fragment implements CountListener {

    public AppDataStore realmConfig = new AppDataStore();
    public Realm realm;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public TextView emptyText;

    /**
     * Needs realm already open and the arguments bundle set, as Test.onItemEvent does. Both
     * filters are exact equality matches on the model's field names.
     */
    public static RealmResults getAllVideos(HomeFragment fragment) {
        RealmQuery<app.models.CountListener> query = new RealmQuery<>(fragment.realm, app.models.CountListener.class);
        query.equalTo("AppName", fragment.getArguments().getString("AppName"));
        query.equalTo("Title", fragment.getArguments().getString("Title"));
        query.sort("DateTime", Sort.ASCENDING);
        return query.findAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        emptyText = view.findViewById(R.id.empty_text);
        recyclerView = view.findViewById(R.id.recyclerView_Home);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Init has to come before getInstance. The instance opened here is the one closed in
        // onDestroyView.
        Realm.init(view.getContext());
        realm = Realm.getInstance(realmConfig.getConfig());
        adapter = new MediaAdapter(getAllVideos(this), view.getContext());
        recyclerView.setAdapter(adapter);
        realm.addChangeListener(new AllVideosCallback(this, view.getContext()));
        realm.executeTransaction(new EmptyStateUpdater(this, this));
        return view;
    }

    @Override
    public void onItemsFound(int count) {
        // The count is ignored; only the visibility of the empty text changes.
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onNoItems() {
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before closing, so none of them fires on a closed Realm.
        realm.removeAllChangeListeners();
        realm.close();
    }
}
