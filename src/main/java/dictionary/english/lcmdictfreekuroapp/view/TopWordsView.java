/*
 * Callback through which search results reach the top-words screen.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import dictionary.english.lcmdictfreekuroapp.model.entity.Top;

import java.util.ArrayList;

public interface TopWordsView {
    void ResultSearchWord(ArrayList<Top> lst);
}
