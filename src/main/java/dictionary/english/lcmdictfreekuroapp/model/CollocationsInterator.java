package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;

import java.util.ArrayList;

/**
 * Searches the collocations table and saves recent collocation searches.
 */
public class CollocationsInterator extends Interator {
    public CollocationsInterator(Context context) {
        super(context);
    }

    /**
     * Interator.SearchEntries on the collocations table.
     */
    public void SearchWord(String text,String condition,String match_style,final LoadCallBackListenerOut<ArrayList<Collocations>> loadCallBackListenerOut) {
        ArrayList<Collocations> result = new ArrayList<>();
        for (String[] row : SearchEntries("collocations", text, condition, match_style)) {
            result.add(new Collocations(Integer.parseInt(row[0]), row[1], row[2], row[3], row[4], row[5], "", 0));
        }
        loadCallBackListenerOut.onSuccess(result);
    }

    /**
     * Saves the collocation as the newest recent search of lang; an older entry of it is removed.
     */
    public void SaveRecentSearchWord(String lang, int id) {
        repo.AddRecent("collocation", lang, id);
    }
}
