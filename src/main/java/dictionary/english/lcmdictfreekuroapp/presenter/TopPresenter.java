/*
 * Forwards a list of Top entries to the TopWordsView given at construction; it makes no queries of
 * its own.
 */
package dictionary.english.lcmdictfreekuroapp.presenter;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.entity.Top;
import dictionary.english.lcmdictfreekuroapp.view.TopWordsView;

import java.util.ArrayList;

public class TopPresenter {
    private TopWordsView topWordsView;

    public TopPresenter(Context context, TopWordsView topWordsView) {
        this.topWordsView = topWordsView;
    }

    public void ResultSearchWord(ArrayList<Top> list) {
        topWordsView.ResultSearchWord(list);
    }
}
