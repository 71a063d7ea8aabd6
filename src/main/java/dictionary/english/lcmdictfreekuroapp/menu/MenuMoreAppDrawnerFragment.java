/*
 * Right drawer listing more apps. onCreateView prepares a vertical list. setUp then fetches the
 * "dictionary" app list through MoreAppInterator and shows it with a UsAppAdapter. setUp must run
 * after onCreateView, because it uses the progress bar and list found there. The progress bar
 * shows during loading and hides only on success.
 */
package dictionary.english.lcmdictfreekuroapp.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.UsAppAdapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.MoreAppInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.MoreApp;

import java.util.ArrayList;

/**
 * The right drawer: our dictionary apps from the API server.
 */
public class MenuMoreAppDrawnerFragment extends Fragment {
    private RecyclerView recyclerList;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_more_app, container, false);
        recyclerList = view.findViewById(R.id.recyclerList);
        progressBar = view.findViewById(R.id.progressBar);
        // LinearLayoutManager lays rows out vertically by default.
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // Throws if called before onCreateView, since progressBar is still null then.
        progressBar.setVisibility(View.VISIBLE);
        MoreAppInterator.GetListMoreApp(getActivity(), "dictionary", new LoadCallBackListenerOut<ArrayList<MoreApp>>() {
            @Override
            public void onSuccess(ArrayList<MoreApp> list) {
                progressBar.setVisibility(View.GONE);
                // Each successful fetch sets a new adapter, replacing any earlier list.
                recyclerList.setAdapter(new UsAppAdapter(getActivity(), list));
            }

            // With no network nothing is changed, so the progress bar stays visible.
            @Override
            public void onErrorNoNetwork(ArrayList<MoreApp> list) {
            }
        });
    }
}
