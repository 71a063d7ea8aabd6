/*
 * Connects the main screen to WordInterator for two flows: word search and version checking. For
 * each flow the caller's callback goes straight to the interactor, and a separate Result method
 * pushes the outcome to the MainView. The presenter stores no results, so the code receiving a
 * callback must call the matching Result method.
 */
package dictionary.english.lcmdictfreekuroapp.presenter;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.WordInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.view.MainView;

import java.util.ArrayList;

public class MainPresenter {
    private MainView mainView;
    private WordInterator wordInterator;

    public MainPresenter(Context context, MainView mainView) {
        this.mainView = mainView;
        wordInterator = new WordInterator(context);
    }

    public void SearchWord(String text, String condition, String match_style, LoadCallBackListenerOut<ArrayList<Word>> loadCallBackListenerOut) {
        wordInterator.SearchWord(text, condition, match_style, loadCallBackListenerOut);
    }

    public void ResultSearchWord(ArrayList<Word> list) {
        mainView.ResultSearchWord(list);
    }

    /**
     * The version string and callback are passed unchanged; ResultCheckVersion is the return path
     * to the view.
     */
    public void CheckVersion(String version, LoadCallBackListenerOut<String> loadCallBackListenerOut) {
        wordInterator.CheckVersion(version, loadCallBackListenerOut);
    }

    public void ResultCheckVersion(String str) {
        mainView.CheckVersion(str);
    }
}
