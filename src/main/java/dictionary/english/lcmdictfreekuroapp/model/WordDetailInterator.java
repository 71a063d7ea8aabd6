package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Reads one word or one topic for the detail screen, and the word's Oxford content, from the local
 * table when stored and from the server otherwise.
 */
public class WordDetailInterator extends Interator {
    private Context context;
    public WordDetailInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * idWord is the id taken from a link path. A non-number or an id with no row gives null.
     */
    public void GetWordCode(String idWord, final LoadCallBackListenerOut<Word> loadCallBackListenerOut) {
        ArrayList<Word> words = new WordInterator(context).ReadWords("SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE id = ? LIMIT 1", new String[]{idWord});
        loadCallBackListenerOut.onSuccess(words.isEmpty() ? null : words.get(0));
    }

    /**
     * The topic whose code is given, or null when there is none.
     */
    public void GetOneTopic(String code, final LoadCallBackListenerOut<Topic> loadCallBackListenerOut) {
        SQLiteDatabase db = repo.getWritableDatabase();
        String query = "SELECT id,name,code,word FROM topic WHERE code = ? LIMIT 1";
        Cursor cursor = db.rawQuery(query, new String[]{code});
        Topic t = null;
        if(cursor.moveToFirst() && cursor.getCount()!=0){
            int id = Integer.parseInt(cursor.getString(0));
            String name = cursor.getString(1);
            String topic_code = cursor.getString(2);
            String word = cursor.getString(3);
            try {
                name = AES256Cipher.AES_Decode(name, Contants.KEY_CIPHER);
                topic_code = AES256Cipher.AES_Decode(topic_code, Contants.KEY_CIPHER);
                word = AES256Cipher.AES_Decode(word, Contants.KEY_CIPHER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            t = new Topic(id,name,topic_code,word,0);
        }
        cursor.close();
        db.close();
        loadCallBackListenerOut.onSuccess(t);
    }

    /**
     * A stored row (status 1) gives its oxford content. Otherwise, with a network, the server's
     * content (reply code 1) is stored with status 1 and passed on; a Volley error or another code
     * calls nothing. Without a network a toast is shown and onErrorNoNetwork gets null.
     */
    public void GetOxford(Word word, final LoadCallBackListenerOut<String> loadCallBackListenerOut) {
        final int id = word.getId();
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT status,oxford FROM word WHERE id = ? LIMIT 1", new String[]{String.valueOf(id)});
        String stored = null;
        if(cursor.moveToFirst() && cursor.getCount()!=0 && "1".equals(cursor.getString(0))){
            stored = cursor.getString(1);
        }
        cursor.close();
        db.close();
        if (stored != null) {
            loadCallBackListenerOut.onSuccess(stored);
        } else if (NetworkUtils.hasNetWork(context)) {
            new WordInterator(context).GetData(Contants.API_WORD_DETAIL_OXFORD + "?id=" + id, new LoadCallBackListenerOut<String>() {
                @Override
                public void onSuccess(String oxford) {
                    new OxfordInterator(context).UpdateContentOxford(id, oxford, new LoadCallBackListenerOut<Word>() {
                        @Override
                        public void onSuccess(Word objects) {
                        }

                        @Override
                        public void onErrorNoNetwork(Word objects) {
                        }
                    });
                    loadCallBackListenerOut.onSuccess(oxford);
                }

                @Override
                public void onErrorNoNetwork(String oxford) {
                }
            });
        } else {
            String message = context.getResources().getString(R.string.no_network);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            loadCallBackListenerOut.onErrorNoNetwork(null);
        }
    }
}
