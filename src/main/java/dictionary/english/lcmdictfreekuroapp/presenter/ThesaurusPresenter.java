/*
 * Passes a thesaurus search from the fragment to ThesaurusInterator and passes result lists back
 * to the FragmentThesaurusView. No list is kept here: the caller's callback goes straight to the
 * interactor, and the code receiving the results must call ResultSearchWord for the view to
 * update.
 */
package dictionary.english.lcmdictfreekuroapp.presenter;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.ThesaurusInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.view.FragmentThesaurusView;

import java.util.ArrayList;

public class ThesaurusPresenter {
    private FragmentThesaurusView view;
    private ThesaurusInterator thesaurusInterator;

    public ThesaurusPresenter(Context context, FragmentThesaurusView view) {
        this.view = view;
        thesaurusInterator = new ThesaurusInterator(context);
    }

    public void SearchWord(String text, String condition, String match_style, LoadCallBackListenerOut<ArrayList<Thesaurus>> loadCallBackListenerOut) {
        thesaurusInterator.SearchWord(text, condition, match_style, loadCallBackListenerOut);
    }

    /**
     * Forwards the list unchanged to the view given to the constructor.
     */
    public void ResultSearchWord(ArrayList<Thesaurus> list) {
        view.ResultSearchWordThesaurus(list);
    }
}
