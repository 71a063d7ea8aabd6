/*
 * Receives MainPresenter's results: the version-check string and the word search list.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import dictionary.english.lcmdictfreekuroapp.model.entity.Word;

import java.util.ArrayList;

public interface MainView {
    void CheckVersion(String value);

    void ResultSearchWord(ArrayList<Word> list);
}
