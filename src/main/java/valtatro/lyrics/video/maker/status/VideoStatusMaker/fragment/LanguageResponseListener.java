/*
 * Turns the language response into the language row. Gson reads the JSON object's "language"
 * string as a list of Language, which is copied into a new list and cached on the app object. A
 * fresh adapter that carries the fragment's language click listener then shows it. Unlike
 * categories, no entry is put in front. A JSONException, such as one for a missing "language" key,
 * is printed and leaves the row unchanged.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.LanguageAdapter;

class LanguageResponseListener
    implements Response.Listener<String>
{
    final HomeFragment fragment;
    
    LanguageResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response.trim());
            Gson gson = new Gson();
            Type type = (new LanguageTypeToken(this)).getType();
            List list = gson.fromJson(json.getString("language"), type);
            ArrayList languages = new ArrayList(list);
            System.out.println("size++" + list.size());
            fragment.languageAdapter = new LanguageAdapter(fragment.getActivity(), languages, 0);
            fragment.languageAdapter.setOnLanguageSelectedListener(fragment.languageClickListener);
            fragment.app.setLanguages(languages);
            fragment.languageRecycler.setAdapter(fragment.languageAdapter);
        } catch(JSONException e) {
            System.out.println("error++" + e);
            e.printStackTrace();
        }
    }
}
