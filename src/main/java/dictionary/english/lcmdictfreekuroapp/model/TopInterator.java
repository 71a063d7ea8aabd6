/*
 * Pages through the local top table, either by word prefix or through fixed lists, and loads a
 * single dictionary word by id. Each method queries SQLite synchronously and calls
 * LoadCallBackListenerOut once before returning. Rows from top are passed on as read. The word
 * lookup decrypts its text columns with the shared cipher key.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Top;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;

import java.util.ArrayList;

public class TopInterator {
    private Context context;
    public TopInterator(Context context) {
        this.context = context;
    }

    /**
     * Pages are 1-based with 20 rows each: offset is (page - 1) * 20, so page 3 gives "LIMIT
     * 40,20", rows 41 to 60. An unmatched type or category leaves the query empty.
     */
    public void SearchWord(String text, String type, String category, int page, final LoadCallBackListenerOut<ArrayList<Top>> loadCallBackListenerOut) {
        int offset = (page - 1) * 20;
        final ArrayList<Top> result = new ArrayList<>();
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
        String query = "";
        String[] args = null;
        if(type.equals("search")){
            if(category.equals("S")){
                // Category S searches only rows whose s column is non-empty, W only rows whose w
                // column is non-empty; both use prefix matching.
                query = "SELECT id,word,s,w FROM top WHERE word LIKE ? AND s != '' LIMIT "+offset+",20";
                args = new String[]{text+"%"};
            }else if(category.equals("W")){
                query = "SELECT id,word,s,w FROM top WHERE word LIKE ? AND w != '' LIMIT "+offset+",20";
                args = new String[]{text+"%"};
            }
        }else if(type.equals("top")){
            if(category.equals("S")){
                // The top lists match exact stored values in the s or w column rather than a
                // search term.
                query = "SELECT id,word,s,w FROM top WHERE s = 'S1' LIMIT "+offset+",20";
            }else if(category.equals("W")){
                query = "SELECT id,word,s,w FROM top WHERE w = 'W1' LIMIT "+offset+",20";
            }
        }

        Cursor cursor = db.rawQuery(query,args);
        cursor.moveToFirst();
        // A failed parse stops the loop, and the rows read so far are still delivered.
        try
        {
            while (cursor.isAfterLast() == false)
            {
                int id = Integer.parseInt(cursor.getString(0));
                String word = cursor.getString(1);
                String s = cursor.getString(2);
                String w = cursor.getString(3);

                // s and w are passed on without decoding, unlike the columns read in GetWordID.
                Top t = new Top(id,word,s,w);
                result.add(t);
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
     * Delivers a Word built from one row of the word table, or null when no row has that id. Uses
     * its own helper instance rather than getInstance.
     */
    public void GetWordID(int word_id, final LoadCallBackListenerOut<Word> loadCallBackListenerOut) {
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
        DatabaseHelper databaseHelper = new DatabaseHelper(context,databaseHelperListener);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String query = "SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE id = "+word_id+" LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst() && cursor.getCount()!=0){
            int id = Integer.parseInt(cursor.getString(0));
            String word = cursor.getString(1);
            String spelling = cursor.getString(2);
            String spelling_bre = cursor.getString(3);
            String spelling_ame = cursor.getString(4);
            int status = Integer.parseInt(cursor.getString(5));
            String code = cursor.getString(6);
            String type = cursor.getString(7);
            // The five decodes run in order under one try, so a failure leaves that column and
            // later ones still encoded, while earlier ones stay decoded; word itself is never
            // decoded.
            try {
                spelling = AES256Cipher.AES_Decode(spelling,Contants.KEY_CIPHER);
                spelling_bre = AES256Cipher.AES_Decode(spelling_bre,Contants.KEY_CIPHER);
                spelling_ame = AES256Cipher.AES_Decode(spelling_ame,Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code,Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type,Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fields this query does not load are filled with empty strings.
            Word w = new Word(id,word,code,type,"",spelling,spelling_bre,spelling_ame,"","","","","","",status);
            loadCallBackListenerOut.onSuccess(w);
        }else {
            loadCallBackListenerOut.onSuccess(null);
        }
        cursor.close();
        db.close();

    }
}
