/*
 * Looks up and flips whether a collocation is in favourite_collocations, and reports the flag
 * through the callback before returning. SetFavourite takes the current state as CheckFavourite
 * gives it, as 1 for a favourite and 0 for not.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads or toggles the favourite flag of a collocation.
 */
public class CollocationsDetailInterator extends Interator {
    private Context context;
    public CollocationsDetailInterator(Context context) {
        super(context);
        this.context = context;
    }

    public void CheckFavourite(int collocation_id, final LoadCallBackListenerOut<Boolean> loadCallBackListenerOut) {
        SQLiteDatabase db = repo.getWritableDatabase();
        String query = "SELECT id,collocation_id FROM favourite_collocations WHERE collocation_id = ? LIMIT 1";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(collocation_id)});
        boolean favourite = cursor.moveToFirst() && cursor.getCount()!= 0;
        cursor.close();
        loadCallBackListenerOut.onSuccess(favourite);
    }

    /**
     * status is the state before the call: 1 deletes the row and 0 adds one. The callback gets the
     * state after the call, so a change that touches no row (result 0 or less) reports the old
     * state. For example, status 1 with a row deleted gives false. Any other status calls nothing.
     */
    public void SetFavourite(int id, int status, final LoadCallBackListenerOut<Boolean> loadCallBackListenerOut) {
        if (status == 1){
            long result = repo.deleteFavouriteCollocation(id);
            if(result>0){
                loadCallBackListenerOut.onSuccess(false);
            }else{
                loadCallBackListenerOut.onSuccess(true);
            }
        }else if (status == 0){
            long result = repo.addFavouriteCollocation(id);
            if(result>0){
                loadCallBackListenerOut.onSuccess(true);
            }else{
                loadCallBackListenerOut.onSuccess(false);
            }
        }
    }
}
