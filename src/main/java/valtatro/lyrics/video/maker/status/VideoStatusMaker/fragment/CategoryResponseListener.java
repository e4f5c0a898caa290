/*
 * Turns the category response into the category row. Gson reads the JSON object's "category"
 * string as a list of Category, and a local "Popular" entry with id 0 is put in front of it. The
 * combined list is cached on the app object, wrapped in a new adapter that carries the fragment's
 * click listener, and set on the category row. The progress bar is hidden only on success; a
 * JSONException is printed and leaves the row as it was.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters.CategoryAdapter;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;

class CategoryResponseListener
    implements Response.Listener<String>
{
    final HomeFragment fragment;

    CategoryResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response.trim());
            Gson gson = new Gson();
            Type type = (new CategoryTypeToken(this)).getType();
            // getString throws JSONException when the "category" key is missing, which sends
            // control to the catch block.
            List list = gson.fromJson(json.getString("category"), type);
            ArrayList serverCategories = new ArrayList(list);
            System.out.println("size++" + list.size());
            Category popularCategory = new Category();
            popularCategory.setCategoryName("Popular");
            popularCategory.setId(Integer.valueOf(0));
            ArrayList categories = new ArrayList();
            categories.add(popularCategory);
            categories.addAll(serverCategories);
            fragment.categoryAdapter = new CategoryAdapter(fragment.getActivity(), categories, 1, 0);
            // The cached list already holds Popular, so the cached path in onCreateView shows it
            // without adding it again.
            fragment.app.setCategories(categories);
            fragment.categoryAdapter.setListener(fragment.categoryClickListener);
            fragment.categoryRecycler.setAdapter(fragment.categoryAdapter);
            fragment.categoryProgress.setVisibility(View.GONE);
        } catch(JSONException e) {
            System.out.println("error++" + e);
            e.printStackTrace();
        }
    }
}
