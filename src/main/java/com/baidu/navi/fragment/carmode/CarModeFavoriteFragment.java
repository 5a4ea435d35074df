package com.baidu.navi.fragment.carmode;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.navi.fragment.ContentFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen 306: the user's favourite places (the map's favourites store), newest first, each as its name and address.
 * updateData reloads the list (the voice calls it after adding a favourite while this screen is shown).
 */
public class CarModeFavoriteFragment extends ContentFragment {
    private ArrayAdapter<String> mAdapter;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        ListView list = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    protected void onInitView() {
        updateData();
    }

    public void updateData() {
        if (mAdapter == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        JSONArray all = FavoritePois.getPoiInstance().getAllFavInfo();
        for (int i = 0; i < all.length(); i++) {
            JSONObject fav = all.optJSONObject(i);
            String addr = fav.optString("addr");
            rows.add(addr.isEmpty() ? fav.optString("name") : fav.optString("name") + "\n" + addr);
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
    }
}
