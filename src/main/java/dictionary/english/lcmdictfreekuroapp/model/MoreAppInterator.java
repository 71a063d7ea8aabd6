/*
 * Requests a list of promoted apps of one type from a remote endpoint and hands the parsed list to
 * a callback. A Volley GET carrying a bearer token is built and queued, so the method returns at
 * once and the result arrives later through one of two listeners. Both listeners share one list:
 * the response listener fills it from the JSON data array, while the error listener passes it on
 * still empty.
 */
package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.lcmdictfreekuroapp.model.entity.MoreApp;
import dictionary.english.lcmdictfreekuroapp.utils.App;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppInterator {

    public static void GetListMoreApp(final Context context,String type, final LoadCallBackListenerOut<ArrayList<MoreApp>> loadCallBackListenerOut){
        // Captured by both listeners, but only the response listener adds to it, so the error path
        // always delivers an empty list.
        final ArrayList<MoreApp> moreApps = new ArrayList<>();

        String url = Contants.API_MORE_APP;
        // For type "x" the URL becomes API_MORE_APP followed by "?type=x".
        url = url + "?type=" + type;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    // Any code other than 1 skips parsing, yet onSuccess below still fires, with
                    // an empty list.
                    if(code == 1){
                       JSONArray jsonArray = jsonObject.getJSONArray("data");
                       for(int i = 0; i < jsonArray.length(); i ++){
                            JSONObject data = jsonArray.getJSONObject(i);
                            int id = Integer.parseInt(data.getString("id"));
                            String name = data.getString("name");
                            String pack = data.getString("pack");
                            String img = data.getString("img");
                            int rate = Integer.parseInt(data.getString("rate"));

                           MoreApp moreApp = new MoreApp(id,name,pack,img,rate);
                           moreApps.add(moreApp);
                       }
                    }
                } catch (JSONException e) {
                    // A malformed item ends the loop; items parsed before it stay in the list and
                    // are still reported through onSuccess.
                    e.printStackTrace();
                }
                loadCallBackListenerOut.onSuccess(moreApps);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request, timeout or error status reaches the caller as no network.
                loadCallBackListenerOut.onErrorNoNetwork(moreApps);

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The token is read from Session when Volley asks for the headers, not when the
                // request object is created.
                headers.put("Authorization","Bearer "+ Session.getToken(context));
                return headers;
            }
        };

        App.getInstance().addToRequestQueue(stringRequest);
    }
}
