/*
 * Passes a culture search from the fragment to CultureInterator and passes result lists back to
 * the FragmentCultureView. No list is kept here: the caller's callback goes straight to the
 * interactor, and the code receiving the results must call ResultSearchWord for the view to
 * update.
 */
package dictionary.english.lcmdictfreekuroapp.presenter;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.CultureInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;
import dictionary.english.lcmdictfreekuroapp.view.FragmentCultureView;

import java.util.ArrayList;

public class CulturePresenter {
    private FragmentCultureView view;
    private CultureInterator cultureInterator;

    public CulturePresenter(Context context, FragmentCultureView view) {
        this.view = view;
        cultureInterator = new CultureInterator(context);
    }

    public void SearchWord(String text, String condition, String match_style, LoadCallBackListenerOut<ArrayList<Culture>> loadCallBackListenerOut) {
        cultureInterator.SearchWord(text, condition, match_style, loadCallBackListenerOut);
    }

    /**
     * Forwards the list unchanged to the view given to the constructor.
     */
    public void ResultSearchWord(ArrayList<Culture> list) {
        view.ResultSearchWordCulture(list);
    }
}
