/*
 * Saves Oxford content text for one word row through the database helper and returns a Word
 * carrying only that id and text. The call runs synchronously: the helper writes, both the helper
 * and the database are closed, and only then does the callback fire.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;

public class OxfordInterator {
    private Context context;

    public OxfordInterator(Context context){
        this.context = context;
    }

    public void UpdateContentOxford(int id,String oxford, LoadCallBackListenerOut<Word> loadCallBackListenerOut){
        DatabaseHelper databaseHelper = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int index) {

            }

            @Override
            public void finished() {

            }
        });
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Only id and oxford are set; every other field keeps its default value from the
        // no-argument constructor.
        Word word = new Word();
        word.setId(id);
        word.setOxford(oxford);
        // Targets the word table, passing the string argument "1" through unchanged to the helper.
        databaseHelper.UpdateContentOxford("word",word,"1");
        databaseHelper.close();
        db.close();
        loadCallBackListenerOut.onSuccess(word);
    }
}
