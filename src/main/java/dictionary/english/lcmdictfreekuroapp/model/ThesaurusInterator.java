/*
 * Reads thesaurus entries from the local SQLite database for a text search, a random list and the
 * favourites list. In each case it decrypts the code, bre and ame columns before building
 * Thesaurus objects. Marks a single thesaurus_word row as updated with new context text. Every
 * method runs synchronously and calls LoadCallBackListenerOut once before returning. Unlike the
 * detail interactor, it holds only a Context and does not extend Interator.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.ThesaurusWord;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;

import java.util.ArrayList;

public class ThesaurusInterator {
    private Context context;
    public ThesaurusInterator(Context context) {
        this.context = context;
    }


    /**
     * condition "search" matches words by prefix when match_style is "start" and by substring
     * otherwise; "top" picks 100 random entries. Example: text "hap" binds "hap%" for start,
     * "%hap%" otherwise. Any other condition leaves the query empty.
     */
    public void SearchWord(String text,String condition,String match_style,final LoadCallBackListenerOut<ArrayList<Thesaurus>> loadCallBackListenerOut) {
        final ArrayList<Thesaurus> result = new ArrayList<>();
        DatabaseHelper.DatabaseHelperListener databaseHelperListener = new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
            }

            @Override
            public void copying(int percent) {
            }

            @Override
            public void finished() {
            }
        };
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context,databaseHelperListener);
        String query = "";
        String[] args = null;
        if(condition.equals("search")){
            if(match_style.equals("start")){
                query = "SELECT id,word,code,bre,ame FROM thesaurus WHERE word LIKE ?  LIMIT 20";
                // The text is bound as a parameter, but any % or _ it contains still act as LIKE
                // wildcards.
                args = new String[]{text+"%"};
            }else {
                query = "SELECT id,word,code,bre,ame FROM thesaurus WHERE word LIKE ?  LIMIT 20";
                args = new String[]{"%"+text+"%"};
            }
        }else if (condition.equals("top")){
            // No placeholder here, so args stays null.
            query = "SELECT id,word,code,bre,ame FROM thesaurus ORDER BY RANDOM() LIMIT 100";
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(query,args);
        cursor.moveToFirst();
        // The try covers the whole loop: one failed parse or decode stops reading, and the rows
        // built so far are still delivered.
        try
        {
            while (cursor.isAfterLast() == false)
            {
                int id = Integer.parseInt(cursor.getString(0));
                String thesaurus = cursor.getString(1);
                String Thesaurus_code = cursor.getString(2);
                String Thesaurus_bre = cursor.getString(3);
                String Thesaurus_ame = cursor.getString(4);

                Thesaurus_code = AES256Cipher.AES_Decode(Thesaurus_code, Contants.KEY_CIPHER);
                Thesaurus_bre = AES256Cipher.AES_Decode(Thesaurus_bre, Contants.KEY_CIPHER);
                Thesaurus_ame = AES256Cipher.AES_Decode(Thesaurus_ame, Contants.KEY_CIPHER);

                // The last two constructor values are fixed to an empty string and 0 for search
                // results.
                Thesaurus thesaurus_word = new Thesaurus(id,thesaurus,Thesaurus_code,Thesaurus_bre,Thesaurus_ame,"",0);
                result.add(thesaurus_word);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(result);
    }

    /**
     * Lists every favourite entry, most recently added favourite first, since favourite ids are
     * sorted descending.
     */
    public void GetListFavourite(String text, final LoadCallBackListenerOut<ArrayList<Thesaurus>> loadCallBackListenerOut) {
        final ArrayList<Thesaurus> result = new ArrayList<>();
        DatabaseHelper.DatabaseHelperListener databaseHelperListener = new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
            }

            @Override
            public void copying(int percent) {
            }

            @Override
            public void finished() {
            }
        };
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context,databaseHelperListener);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String query = "SELECT w.id,w.word,w.code,w.bre,w.ame FROM thesaurus w JOIN favourite_thesaurus f ON w.id = f.thesaurus_id ORDER BY f.id DESC";
        Cursor cursor = db.rawQuery(query,null);
        cursor.moveToFirst();
        // As in SearchWord, a failure ends the loop early but the partial list is still returned.
        try
        {
            while (cursor.isAfterLast() == false)
            {
                int id = Integer.parseInt(cursor.getString(0));
                String thesaurus = cursor.getString(1);
                String Thesaurus_code = cursor.getString(2);
                String Thesaurus_bre = cursor.getString(3);
                String Thesaurus_ame = cursor.getString(4);

                Thesaurus_code = AES256Cipher.AES_Decode(Thesaurus_code, Contants.KEY_CIPHER);
                Thesaurus_bre = AES256Cipher.AES_Decode(Thesaurus_bre, Contants.KEY_CIPHER);
                Thesaurus_ame = AES256Cipher.AES_Decode(Thesaurus_ame, Contants.KEY_CIPHER);

                Thesaurus thesaurus_word = new Thesaurus(id,thesaurus,Thesaurus_code,Thesaurus_bre,Thesaurus_ame,"",0);
                result.add(thesaurus_word);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(result);
    }

    /**
     * Writes only when the row exists with status 0, passing the text and "1" to the helper. The
     * callback gets a ThesaurusWord holding just id and context, or null. Example: id 5 with
     * status 1 gives null and no write.
     */
    public  void UpdateContentThesaurusWord(int id, final String text, final LoadCallBackListenerOut<ThesaurusWord> loadCallBackListenerOut) {
        DatabaseHelper.DatabaseHelperListener databaseHelperListener = new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {
            }

            @Override
            public void copying(int percent) {
            }

            @Override
            public void finished() {
            }
        };
        // A new helper instance, closed here on both branches along with the database.
        DatabaseHelper databaseHelper = new DatabaseHelper(context,databaseHelperListener);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String query = "SELECT id FROM thesaurus_word WHERE id = "+id+" AND status = 0 LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst() && cursor.getCount()!=0){
            ThesaurusWord tw = new ThesaurusWord();
            tw.setId(id);
            tw.setContext(text);
            databaseHelper.UpdateContentThesaurusWord("thesaurus_word",id,text,"1");
            // On this branch everything is closed before the callback; on the else branch the
            // callback runs first.
            databaseHelper.close();
            db.close();
            cursor.close();
            loadCallBackListenerOut.onSuccess(tw);
        }else {
            loadCallBackListenerOut.onSuccess(null);
            databaseHelper.close();
            db.close();
            cursor.close();
        }
    }
}
