package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;

import java.util.ArrayList;

/**
 * Searches the collocations table and saves recent collocation searches.
 */
public class CollocationsInterator extends Interator {
    private Context context;
    public CollocationsInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * condition "search" matches words by prefix when match_style is "start" and anywhere in the
     * word otherwise, at most 20 rows. "top" returns 100 random rows. Any other condition gives an
     * empty list.
     */
    public void SearchWord(String text,String condition,String match_style,final LoadCallBackListenerOut<ArrayList<Collocations>> loadCallBackListenerOut) {
        final ArrayList<Collocations> result = new ArrayList<>();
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
                query = "SELECT id,word,code,type,bre,ame FROM collocations WHERE word LIKE ?  LIMIT 20";
                args = new String[]{text+"%"};
            }else {
                query = "SELECT id,word,code,type,bre,ame FROM collocations WHERE word LIKE ?  LIMIT 20";
                args = new String[]{"%"+text+"%"};
            }
        }else if (condition.equals("top")){
            query = "SELECT id,word,code,type,bre,ame FROM collocations ORDER BY RANDOM() LIMIT 100";
        }else {
            loadCallBackListenerOut.onSuccess(result);
            return;
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(query,args);
        cursor.moveToFirst();
        // A parse or decode failure ends the loop, so only the rows read before it are returned.
        try
        {
            while (cursor.isAfterLast() == false)
            {
                int id = Integer.parseInt(cursor.getString(0));
                String word = cursor.getString(1);
                String code = cursor.getString(2);
                String type = cursor.getString(3);
                String bre = cursor.getString(4);
                String ame = cursor.getString(5);

                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type, Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);

                Collocations item = new Collocations(id,word,code,type,bre,ame,"",0);
                result.add(item);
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
     * Saves the collocation as the newest recent search of lang; an older entry of it is removed.
     */
    public void SaveRecentSearchWord(String lang, int id) {
        repo.AddRecent("collocation", lang, id);
    }
}
