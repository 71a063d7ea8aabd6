package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;

import java.util.ArrayList;

/**
 * Base of the interators that read and write through the shared DatabaseHelper.
 */
public class Interator {
    protected DatabaseHelper repo;

    public Interator(Context context) {
        repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
            }

            @Override
            public void copying(int percent) {
            }

            @Override
            public void finished() {
            }
        });
    }

    /**
     * The id, word, code, type, bre and ame of the rows of an entry table (collocations, culture),
     * the last four decoded. condition "search" matches words by prefix when match_style is
     * "start" and anywhere in the word otherwise, at most 20 rows; "top" gives 100 random rows;
     * any other condition gives none. A row that fails to read ends the list.
     */
    protected ArrayList<String[]> SearchEntries(String table, String text, String condition, String match_style) {
        ArrayList<String[]> result = new ArrayList<>();
        String query = "SELECT id,word,code,type,bre,ame FROM " + table;
        String[] args = null;
        if (condition.equals("search")) {
            query += " WHERE word LIKE ? LIMIT 20";
            args = new String[]{match_style.equals("start") ? text + "%" : "%" + text + "%"};
        } else if (condition.equals("top")) {
            query += " ORDER BY RANDOM() LIMIT 100";
        } else {
            return result;
        }
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, args);
        try {
            while (cursor.moveToNext()) {
                String[] row = new String[6];
                for (int i = 0; i < 6; i++) {
                    row[i] = i < 2 ? cursor.getString(i) : AES256Cipher.AES_Decode(cursor.getString(i), Contants.KEY_CIPHER);
                }
                result.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return result;
    }
}
