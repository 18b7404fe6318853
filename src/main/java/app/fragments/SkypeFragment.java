/*
 * Shows a list of stored CountListener rows whose AppName matches one fixed package string, newest
 * first, and opens a HomeFragment detail screen for a tapped row. The Realm instance opened in
 * onCreateView backs the adapter's live results. A change listener on the whole Realm refreshes
 * the adapter after any write. onDestroyView removes the listener and closes the Realm, so the
 * results are not used after the view is gone.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaAdapter;
import app.data.AppDataStore;
import app.models.CountListener;

import intellect.deleted.messages.recover.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class SkypeFragment extends Fragment {

    public AppDataStore realmConfig = new AppDataStore();
    public Realm realm;
    public MediaAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Replaces the activity's frameLayout container with a HomeFragment that receives the row's
     * AppName and Title as arguments. Adding the transaction to the back stack lets Back return to
     * this list.
     */
    public final void openDetail(CountListener audioFile){

        HomeFragment detailFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("AppName",audioFile.getAppName());
        args.putString("Title",audioFile.getTitle());
        detailFragment.setArguments(args);

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, detailFragment,"Next Fragment");
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_skype,container,false);
        // Realm has to be initialised before getInstance is called below.
        Realm.init(view.getContext());
        recyclerView = view.findViewById(R.id.recyclerView_MainSkype);
        realm = Realm.getInstance(realmConfig.getConfig());
        realm.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object object) {
                // adapter is read when the listener fires, not when it is registered, so assigning
                // it further down works.
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        realm.checkIfValid();
        // Skype entries, newest first
        RealmQuery<CountListener> query = new RealmQuery<>(realm, CountListener.class);
        query.equalTo("AppName","com.skype.raider");
        query.sort("DateTime", Sort.DESCENDING);
        RealmResults audioFileResults = query.findAll();

        adapter = new MediaAdapter(audioFileResults, view.getContext());
        adapter.onItemClickListener = (view1, audioFile) -> openDetail(audioFile);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.removeAllChangeListeners();
        realm.close();
    }
}
