/*
 * Searches the local culture table through Interator.SearchEntries and turns each returned row
 * into a Culture. The callback receives the list synchronously.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;

import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;

import java.util.ArrayList;

/**
 * Local-only search of the culture table.
 */
public class CultureInterator extends Interator {
    public CultureInterator(Context context) {
        super(context);
    }

    /**
     * Interator.SearchEntries on the culture table.
     */
    public void SearchWord(String text,String condition,String match_style,final LoadCallBackListenerOut<ArrayList<Culture>> loadCallBackListenerOut) {
        ArrayList<Culture> result = new ArrayList<>();
        for (String[] row : SearchEntries("culture", text, condition, match_style)) {
            // row[0] is the id read as text; the last two values, "" and 0, are the same for every
            // result.
            result.add(new Culture(Integer.parseInt(row[0]), row[1], row[2], row[3], row[4], row[5], "", 0));
        }
        // Called before SearchWord returns, with an empty list when no row matches or the
        // condition is neither "search" nor "top".
        loadCallBackListenerOut.onSuccess(result);
    }
}
