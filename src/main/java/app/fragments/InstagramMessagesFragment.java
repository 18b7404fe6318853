/*
 * Lists stored entries whose AppName is the Instagram package, newest DateTime first, and opens a
 * detail screen for a tapped entry. onCreateView opens a Realm from AppDataStore's configuration,
 * queries it into a MediaAdapter and adds a listener that redraws the list. onDestroyView undoes
 * the listener and closes the Realm, so each created view pairs with one close.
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

import intellect.deleted.messages.recover.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import app.adapters.MediaAdapter;
import app.data.AppDataStore;
import app.models.CountListener;

public class InstagramMessagesFragment extends Fragment {

    public Realm realm;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public AppDataStore provider = new AppDataStore();

    public InstagramMessagesFragment() {

    }

    /**
     * Swaps the frameLayout container for a HomeFragment carrying the entry's AppName and Title.
     * Because it is added to the back stack, Back returns here.
     */
    public final void openDetail(CountListener item) {

        HomeFragment detailFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("AppName", item.getAppName());
        args.putString("Title", item.getTitle());
        detailFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, detailFragment, "Next Fragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instagram, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView_MainInsta);

        // Realm.init has to come before Realm.getInstance.
        Realm.init(rootView.getContext());
        realm = Realm.getInstance(provider.getConfig());

        // Any change to this Realm triggers a full redraw, even one outside the query. The adapter
        // field is read only when the listener fires, after this method has assigned it.
        realm.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                adapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);

        realm.checkIfValid();
        RealmQuery<CountListener> query = new RealmQuery<>(realm, CountListener.class);
        query.equalTo("AppName", "com.instagram.android");
        query.sort("DateTime", Sort.DESCENDING);
        // The results from findAll follow later changes to the Realm, so no new query is needed.
        RealmResults results = query.findAll();

        adapter = new MediaAdapter(results, rootView.getContext());

        adapter.onItemClickListener = new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, CountListener item) {
                openDetail(item);
            }
        };

        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All listeners are removed before the instance closes. A new instance and listener come
        // with the next onCreateView.
        realm.removeAllChangeListeners();
        realm.close();
    }
}
