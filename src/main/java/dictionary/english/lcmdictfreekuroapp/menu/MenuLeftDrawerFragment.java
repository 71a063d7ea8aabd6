/*
 * Left navigation drawer: every menu item shares one click handler, which closes the drawer and
 * then opens the matching screen. The top spoken and top written items open the same
 * TopWordsActivity and are told apart by a TYPE extra. The favourites item instead loads the
 * favourite thesaurus list and hands it to MainActivity. setUp must store the drawer before any
 * tap, since onClick uses it.
 */
package dictionary.english.lcmdictfreekuroapp.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.ThesaurusInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;
import dictionary.english.lcmdictfreekuroapp.view.MyVocabularyActivity;
import dictionary.english.lcmdictfreekuroapp.view.SettingActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopWordsActivity;
import dictionary.english.lcmdictfreekuroapp.view.TopicActivity;
import dictionary.english.lcmdictfreekuroapp.view.UsAppActivity;

import java.util.ArrayList;

/**
 * The left menu of the main screen: each item starts its screen and closes the drawer.
 */
public class MenuLeftDrawerFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays null until setUp is called.
     */
    private DrawerLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_left_drawer, container, false);
        // Each id must exist in fragment_menu_left_drawer; otherwise findViewById returns null and
        // setting the listener throws.
        int[] items = {R.id.tvMenuTopSpoken, R.id.tvMenuTopWritten, R.id.tvMenuTopic, R.id.tvMenuVocabulary,
                R.id.tvMenuFavourite, R.id.tvMenuMoreApp, R.id.tvMenuSetting};
        for (int item : items) {
            view.findViewById(item).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Only drawerLayout is kept from the arguments.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View v) {
        // The drawer closes first for every tap, including an id that matches no branch below.
        drawerLayout.closeDrawer(Gravity.START);
        int i = v.getId();
        if (i == R.id.tvMenuTopSpoken || i == R.id.tvMenuTopWritten) {
            Intent intent = new Intent(getActivity(), TopWordsActivity.class);
            // "S" marks the spoken list and "W" the written list.
            intent.putExtra("TYPE", i == R.id.tvMenuTopSpoken ? "S" : "W");
            startActivity(intent);
        } else if (i == R.id.tvMenuTopic) {
            startActivity(new Intent(getActivity(), TopicActivity.class));
        } else if (i == R.id.tvMenuVocabulary) {
            startActivity(new Intent(getActivity(), MyVocabularyActivity.class));
        } else if (i == R.id.tvMenuMoreApp) {
            startActivity(new Intent(getActivity(), UsAppActivity.class));
        } else if (i == R.id.tvMenuSetting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (i == R.id.tvMenuFavourite) {
            // The favourite list goes to the running MainActivity through its static getInstance;
            // a no-network result changes nothing.
            new ThesaurusInterator(getActivity()).GetListFavourite("", new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
                @Override
                public void onSuccess(ArrayList<Thesaurus> list) {
                    MainActivity.getInstance().ResultSearchWordThesaurus(list);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Thesaurus> list) {
                }
            });
        }
    }
}
