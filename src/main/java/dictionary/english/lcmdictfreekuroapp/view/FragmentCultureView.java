/*
 * Receives the culture search results that CulturePresenter forwards after a search.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;

import java.util.ArrayList;

public interface FragmentCultureView {
    void ResultSearchWordCulture(ArrayList<Culture> list);
}
