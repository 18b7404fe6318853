/*
 * Shows stored CountListener rows for one fixed AppName package string, newest DateTime first, and
 * opens a HomeFragment detail for the tapped row. onCreateView opens a Realm instance, registers a
 * change listener that refreshes the adapter after any Realm write, and binds the query results.
 * onResume resets the same adapter. onDestroyView removes the listeners and closes the Realm that
 * was opened.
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

public class WhatsAppFragment extends Fragment {

    public AppDataStore realmConfig = new AppDataStore();
    public Realm realm;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;

    /**
     * Swaps the frameLayout container for a HomeFragment carrying the row's AppName and Title. The
     * swap is added to the back stack, so Back restores this list.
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
        View view = inflater.inflate(R.layout.fragment_t_whatsapp,container,false);

        Realm.init(view.getContext());
        recyclerView = view.findViewById(R.id.recyclerView_MainWhatsApp);

        realm = Realm.getInstance(realmConfig.getConfig());
        realm.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object object) {
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Fails fast if the Realm instance cannot be used on this thread.
        realm.checkIfValid();

        RealmQuery<CountListener> query = new RealmQuery<>(realm, CountListener.class);
        query.equalTo("AppName", "com.whatsapp");
        query.sort("DateTime", Sort.DESCENDING);
        RealmResults audioFileResults = query.findAll();

        adapter = new MediaAdapter(audioFileResults,view.getContext());
        adapter.onItemClickListener = (view1,audioFile) -> openDetail(audioFile);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the same adapter again makes the RecyclerView drop and rebind its rows, so the
        // list is redrawn each time the fragment resumes.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.removeAllChangeListeners();
        realm.close();
    }
}
