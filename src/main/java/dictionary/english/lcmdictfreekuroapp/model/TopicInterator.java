/*
 * Loads every row of the local topic table, decrypting the name, code and word columns. Builds
 * Topic objects from them and hands the list to the callback synchronously.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;

import java.util.ArrayList;

public class TopicInterator extends Interator {
    private Context context;
    public TopicInterator(Context context) {
        super(context);
        this.context = context;
    }

    public void GetListAllTopic(final LoadCallBackListenerOut<ArrayList<Topic>> loadCallBackListenerOut) {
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
        final ArrayList<Topic> result = new ArrayList<>();
        String query = "SELECT id,name,code,word FROM topic";
        Cursor cursor = db.rawQuery(query,null);
        cursor.moveToFirst();
        // Only the decoding is guarded, so a non-numeric id throws out of the method before the
        // callback runs.
        while (cursor.isAfterLast()==false){
            int id = Integer.parseInt(cursor.getString(0));
            String name = cursor.getString(1);
            String code = cursor.getString(2);
            // The word column's value is carried into Topic in the position the local variable
            // calls count.
            String count = cursor.getString(3);
            // A failed decode leaves that field and the later fields of the row encoded, and the
            // row is still added.
            try {
                name = AES256Cipher.AES_Decode(name, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                count = AES256Cipher.AES_Decode(count, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The last constructor value is fixed to 0 for every topic.
            Topic t = new Topic(id,name,code,count,0);
            result.add(t);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(result);
    }
}
