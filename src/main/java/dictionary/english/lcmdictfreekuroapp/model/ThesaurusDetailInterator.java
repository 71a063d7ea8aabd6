/*
 * Loads the word entries of one thesaurus entry and checks or toggles whether that entry is a
 * favourite. Entries come from the local thesaurus_word table first. When no stored rows exist,
 * they come from a Volley POST, and each fetched row is written back through DatabaseHelper.
 * Results reach the caller through LoadCallBackListenerOut. The local path and the favourite
 * methods call it before returning, while the network path calls it later from Volley's listeners.
 * With no stored rows and no network, only a toast is shown and the callback is never called.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.database.DatabaseHelper;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.ThesaurusWord;
import dictionary.english.lcmdictfreekuroapp.utils.AES256Cipher;
import dictionary.english.lcmdictfreekuroapp.utils.App;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.NetworkUtils;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThesaurusDetailInterator extends Interator {
    /**
     * Kept for the database helper, the network check, string resources and the session token
     * lookup.
     */
    private Context context;
    public ThesaurusDetailInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Three outcomes: onSuccess with the stored rows, a queued request that later calls onSuccess
     * or onErrorNoNetwork, or a toast with no callback at all.
     */
    public void ThesaurusWordDetail(final Thesaurus thesaurus, final LoadCallBackListenerOut<ArrayList<ThesaurusWord>> loadCallBackListenerOut){
        // Final so the anonymous Volley listeners can fill and deliver the same list the local
        // path uses.
        final ArrayList<ThesaurusWord> result = new ArrayList<>();
        // Copy progress events from the helper are ignored here.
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
        // A new helper instance rather than the shared getInstance used by CheckFavourite; the
        // response listener also captures it to write fetched rows back.
        DatabaseHelper databaseHelper = new DatabaseHelper(context,databaseHelperListener);
        // Only rows with status 1 count as already stored; the entry id is concatenated straight
        // into the SQL text.
        String query = "SELECT id,groups,title,code,context,status FROM thesaurus_word WHERE thesaurus_id = "+thesaurus.getId()+" AND status = 1";
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(query,null);
        // moveToFirst returns false on an empty cursor, so a thesaurus with no status 1 rows falls
        // through to the network branch.
        if(cursor.moveToFirst() && cursor.getCount()!=0)
        {
            while (cursor.isAfterLast() == false)
            {
                int id = Integer.parseInt(cursor.getString(0));
                String groups = cursor.getString(1);
                String title = cursor.getString(2);
                // The code column carries the examples text, stored encrypted.
                String examples = cursor.getString(3);
                String context  = cursor.getString(4);
                int status = Integer.parseInt(cursor.getString(5));
                // If decoding fails the stack trace is printed and the stored string is kept as it
                // was.
                try {
                    examples = AES256Cipher.AES_Decode(examples,Contants.KEY_CIPHER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThesaurusWord thesaurusWord = new ThesaurusWord(id,thesaurus,groups,title,examples,context,status);
                result.add(thesaurusWord);
                cursor.moveToNext();
            }
            loadCallBackListenerOut.onSuccess(result);
        }else if (NetworkUtils.hasNetWork(context)) {
            String url = Contants.API_THESAURUS_WORD_DETAIL;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                int id = Integer.parseInt(object.getString("id"));
                                String groups = object.getString("groups");
                                String title = object.getString("title");
                                String examples = object.getString("code");
                                String context = object.getString("context");
                                // Fetched words get status 0 here, while locally loaded words
                                // carry the status read from the table.
                                ThesaurusWord thesaurusWord = new ThesaurusWord(id,thesaurus,groups,title,examples,context,0);
                                result.add(thesaurusWord);
                                // Passes each fetched id and context with "1", the same status
                                // value the local query filters on, so later calls can find these
                                // rows without the network.
                                databaseHelper.UpdateContentThesaurusWord("thesaurus_word",id,context,"1");
                            }
                        }
                        // Runs for any parseable response, so a code other than 1 delivers an
                        // empty list. A JSON error or a Volley error is reported as onErrorNoNetwork.
                        loadCallBackListenerOut.onSuccess(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Delivers whatever entries were added before the JSON failure, possibly
                        // none.
                        loadCallBackListenerOut.onErrorNoNetwork(result);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The response listener never ran, so the list handed over here is empty.
                    loadCallBackListenerOut.onErrorNoNetwork(result);
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String,String>();
                    // The entry id is sent as a form field, converted to text by concatenation.
                    params.put("thesaurus_id",thesaurus.getId()+"");
                    return params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    String auth = Session.getToken(context);
                    // The token from Session is sent with a "Bearer " prefix.
                    params.put("Authorization", "Bearer "+auth);
                    return params;
                }
            };
            // The method returns right after queueing; the response arrives later through the
            // listeners above.
            App.getInstance().addToRequestQueue(stringRequest);
        } else {
            // No callback is made on this path, so a caller waiting on the listener gets nothing.
            String message = context.getResources().getString(R.string.no_network);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // Runs on all three paths; on the network path it runs right after the request is queued.
        cursor.close();
        db.close();
    }

    /**
     * Reports true when at least one favourite_thesaurus row exists for the id; LIMIT 1 suffices
     * since only presence matters. Uses the shared helper and closes the cursor but not the
     * database.
     */
    public void CheckFavourite(int thesaurus_id, final LoadCallBackListenerOut<Boolean> loadCallBackListenerOut) {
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
        String query = "SELECT id,thesaurus_id FROM favourite_thesaurus WHERE thesaurus_id = "+thesaurus_id+" LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst() && cursor.getCount()!= 0) {
            loadCallBackListenerOut.onSuccess(true);
        }else {
            loadCallBackListenerOut.onSuccess(false);
        }
        cursor.close();
    }

    /**
     * status is the current favourite state, and the callback gets the resulting state. Example:
     * status 1 and the delete removes one row, so onSuccess(false); if nothing is removed it
     * reports true. Any status other than 0 or 1 makes no callback.
     */
    public void SetFavourite(int thesaurus_id, int status, final LoadCallBackListenerOut<Boolean> loadCallBackListenerOut) {
        if (status == 1){
            long result = repo.deleteFavouriteThesaurus(thesaurus_id);
            if(result>0){
                loadCallBackListenerOut.onSuccess(false);
            }else{
                loadCallBackListenerOut.onSuccess(true);
            }
        }else if (status == 0){
            long result = repo.addFavouriteThesaurus(thesaurus_id);
            if(result>0){
                loadCallBackListenerOut.onSuccess(true);
            }else{
                loadCallBackListenerOut.onSuccess(false);
            }
        }
    }
}
