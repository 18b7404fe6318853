/*
 * Lists stored CountListener rows whose AppName equals one fixed package string, sorted by
 * DateTime descending, and opens a HomeFragment detail for a tapped row. It follows the same
 * pattern as the other per-app fragments. A Realm opened in onCreateView feeds live RealmResults
 * to a MediaAdapter, and a Realm-wide change listener redraws the list after writes. onDestroyView
 * detaches the listener and closes the Realm.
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

public class ViberFragment extends Fragment {

    public AppDataStore realmConfig = new AppDataStore();
    public Realm realm;
    public MediaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The transaction keeps this fragment on the back stack, so Back returns to the list. The
     * detail receives only AppName and Title.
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
        View view = inflater.inflate(R.layout.fragment_viber,container,false);
        // Initialises Realm with the view's context, which has to happen before Realm.getInstance
        // below.
        Realm.init(view.getContext());

        recyclerView = view.findViewById(R.id.recyclerView_MainViber);
        realm = Realm.getInstance(realmConfig.getConfig());
        realm.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object object) {
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        realm.checkIfValid();
        RealmQuery<CountListener> query = new RealmQuery<>(realm, CountListener.class);
        query.equalTo("AppName","org.telegram.messenger");
        query.sort("DateTime", Sort.DESCENDING);
        // findAll returns live results that Realm keeps current, so the adapter sees new rows
        // without running a new query.
        RealmResults audioFileResults = query.findAll();

        adapter = new MediaAdapter(audioFileResults,view.getContext());
        adapter.onItemClickListener = (view1,audioFile) -> openDetail(audioFile);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.removeAllChangeListeners();
        // Closing here pairs with getInstance in onCreateView, giving one open Realm per created
        // view.
        realm.close();
    }
}
