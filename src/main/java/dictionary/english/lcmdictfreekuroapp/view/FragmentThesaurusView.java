/*
 * Receives the thesaurus search results that ThesaurusPresenter forwards after a search.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;

import java.util.ArrayList;

public interface FragmentThesaurusView {
    void ResultSearchWordThesaurus(ArrayList<Thesaurus> list);
}
