package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.App;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.NetworkUtils;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the word table, reads the home page from the server, keeps the recent searches and
 * lists the words of a topic.
 */
public class WordInterator extends Interator {
    private Context context;
    public WordInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * condition "search" matches words by prefix when match_style is "start" and anywhere in the
     * word otherwise, at most 20 rows. "top" returns the words of the top table with s = 'S1', in
     * top order, at most 100. Any other condition leaves the query empty.
     */
    public void SearchWord(String text, String condition, String match_style, final LoadCallBackListenerOut<ArrayList<Word>> loadCallBackListenerOut) {
        String query = "";
        String[] args = null;
        if(condition.equals("search")){
            query = "SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE word LIKE ? LIMIT 20";
            if(match_style.equals("start")){
                args = new String[]{text+"%"};
            }else {
                args = new String[]{"%"+text+"%"};
            }
        }else if (condition.equals("top")){
            query = "SELECT w.id,w.word,w.spelling,w.bre,w.ame,w.status,w.code,w.type FROM top t JOIN word w ON w.id = t.id WHERE t.s = 'S1' ORDER BY t.id LIMIT 100";
        }
        loadCallBackListenerOut.onSuccess(ReadWords(query, args));
    }

    /**
     * The home page: without a network, onErrorNoNetwork gets a short HTML message.
     */
    public void GetHomeServer(final LoadCallBackListenerOut<String> loadCallBackListenerOut) {
        if (!NetworkUtils.hasNetWork(context)) {
            loadCallBackListenerOut.onErrorNoNetwork("<p class=\"no-network\">There is no network connection. Connect to the Internet to see the home page.</p>");
            return;
        }
        GetData(Contants.API_WORD_HOME, loadCallBackListenerOut);
    }

    /**
     * GETs an API address; the "data" of a reply with code 1 goes to onSuccess, any other reply or a
     * Volley error calls nothing.
     */
    void GetData(String url, final LoadCallBackListenerOut<String> loadCallBackListenerOut) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code == 1) {
                        loadCallBackListenerOut.onSuccess(jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer "+ Session.getToken(context));
                return headers;
            }
        };
        App.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks the API server whether a version newer than the given one exists; the reply body goes
     * to onSuccess.
     */
    public void CheckVersion(String version, final LoadCallBackListenerOut<String> loadCallBackListenerOut) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Contants.API_CHECK_VERSION + "?version=" + version, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadCallBackListenerOut.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        App.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The words saved as recent searches for lang, newest first.
     */
    public void GetListRecent(String lang, final LoadCallBackListenerOut<ArrayList<Word>> loadCallBackListenerOut) {
        String query = "SELECT w.id,w.word,w.spelling,w.bre,w.ame,w.status,w.code,w.type FROM recent r JOIN word w ON w.id = r.item_id WHERE r.type = 'dictionary' AND r.lang = ? ORDER BY r.id DESC";
        loadCallBackListenerOut.onSuccess(ReadWords(query, new String[]{lang}));
    }

    /**
     * Saves the word as the newest recent search of lang; an older entry of it is removed.
     */
    public void SaveRecentSearchWord(String lang, int wordId) {
        repo.AddRecent("dictionary", lang, wordId);
    }

    /**
     * The words linked to the topic through topic_word, in link order.
     */
    public void GetListWordTopic(Topic topic, final LoadCallBackListenerOut<ArrayList<Word>> loadCallBackListenerOut) {
        String query = "SELECT w.id,w.word,w.spelling,w.bre,w.ame,w.status,w.code,w.type FROM topic_word t JOIN word w ON w.id = t.word_id WHERE t.topic_id = ? ORDER BY t.id";
        loadCallBackListenerOut.onSuccess(ReadWords(query, new String[]{String.valueOf(topic.getId())}));
    }

    /**
     * Runs a query selecting id,word,spelling,bre,ame,status,code,type and builds the Words. A
     * row that fails to parse ends the list.
     */
    ArrayList<Word> ReadWords(String query, String[] args) {
        final ArrayList<Word> result = new ArrayList<>();
        if (query.equals("")) {
            return result;
        }
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery(query,args);
        cursor.moveToFirst();
        try
        {
            while (cursor.isAfterLast() == false)
            {
                int id = Integer.parseInt(cursor.getString(0));
                String word = cursor.getString(1);
                String spelling = cursor.getString(2);
                String bre = cursor.getString(3);
                String ame = cursor.getString(4);
                int status = Integer.parseInt(cursor.getString(5));
                String code = cursor.getString(6);
                String type = cursor.getString(7);
                try {
                    spelling = AES256Cipher.AES_Decode(spelling, Contants.KEY_CIPHER);
                    bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                    ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);
                    code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                    type = AES256Cipher.AES_Decode(type, Contants.KEY_CIPHER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Word w = new Word(id,word,code,type,"",spelling,bre,ame,"","","","","","",status);
                result.add(w);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return result;
    }
}
