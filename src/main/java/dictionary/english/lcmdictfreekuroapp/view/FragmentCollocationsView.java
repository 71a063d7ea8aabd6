/*
 * Receives the collocation search results that CollocationsPresenter forwards after a search.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;

import java.util.ArrayList;

public interface FragmentCollocationsView {
    void ResultSearchWordCollocations(ArrayList<Collocations> list);
}
