package dictionary.english.lcmdictfreekuroapp.presenter;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.CollocationsInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.view.FragmentCollocationsView;

import java.util.ArrayList;

public class CollocationsPresenter {
    private FragmentCollocationsView view;
    private CollocationsInterator collocationsInterator;

    public CollocationsPresenter(Context context, FragmentCollocationsView view) {
        this.view = view;
        collocationsInterator = new CollocationsInterator(context);
    }

    public void SearchWord(String text, String condition, String match_style, LoadCallBackListenerOut<ArrayList<Collocations>> loadCallBackListenerOut) {
        collocationsInterator.SearchWord(text, condition, match_style, loadCallBackListenerOut);
    }

    /**
     * Forwards the list unchanged to the view given to the constructor.
     */
    public void ResultSearchWord(ArrayList<Collocations> list) {
        view.ResultSearchWordCollocations(list);
    }
}
