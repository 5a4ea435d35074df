/*
 * Requests the song list of one recommendation card and hands it to a caller as MusicSongModel
 * objects. load stores the callback and card, then starts the inherited execute. getParams builds
 * the query from the stored card, and generateSign hashes the sorted parameters. The reply arrives
 * in onSuccess, which parses songs and reports them, or in onError. Both handlers read the
 * callback and card that load stored, so those fields must be set before any reply is handled.
 */
package com.baidu.carlife.network;

import com.baidu.carlife.model.ExtensionInfo;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.galdera.util.Md5Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardInfoRequest2 extends BaseRequest {

    private CardInfoCallback callback;
    private ExtensionInfo extensionInfo;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", extensionInfo.getId());
        params.put("ret_type", "json");
        return params;
    }

    /**
     * Signs the sorted, URL-encoded parameters wrapped in the sign key; empty when there are no parameters.
     */
    @Override
    protected String generateSign(Map<String, String> params) {
        // With params {id=7, ret_type=json} the keys sort to id, ret_type, so the hashed string is
        // the key, then "id=7ret_type=json", then the key again, with no separator between pairs.
        List<String> keys = new ArrayList<String>(params.keySet());
        if (keys.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("YOUR_SIGN_KEY");
            try {
                // Sorting makes the signed string independent of the HashMap's iteration order.
                Collections.sort(keys);
                for (String key : keys) {
                    String param = String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8"));
                    builder.append(param);
                }
                builder.append("YOUR_SIGN_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Md5Util.toMd5(builder.toString()).toLowerCase();
        }
        return "";
    }

    /**
     * Both fields are set before execute so that getParams and the reply handlers see this card
     * and callback.
     */
    public void load(CardInfoCallback callback, ExtensionInfo extensionInfo) {
        this.extensionInfo = extensionInfo;
        this.callback = callback;
        super.execute();
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (response != null) {
            try {
                JSONObject resObj = new JSONObject(response);
                // optInt yields 0 when errno is absent, so a reply without errno is treated as
                // success.
                if (resObj.optInt("errno") == 0) {
                    JSONObject data = resObj.optJSONObject("data");
                    // A missing data, response or list throws here or in the loop, and the catch
                    // below reports onFail("").
                    JSONObject res = data.optJSONObject("response");
                    JSONArray lists = res.optJSONArray("list");

                    ArrayList<MusicSongModel> songModels = new ArrayList<MusicSongModel>();
                    for (int i = 0; i < lists.length(); i++) {
                        JSONObject jsonData = lists.getJSONObject(i);

                        MusicSongModel songModel = new MusicSongModel();
                        songModel.id = jsonData.optString("id");
                        songModel.name = jsonData.optString("title");
                        songModel.albumArtistName = jsonData.optString("artist");
                        songModel.coverUrl = jsonData.optString("cover_url");
                        songModel.setMusicType(101);
                        // Every song from this card gets the same source type, taken from the
                        // card's type and not the song's.
                        songModel.type = mapSourceType(extensionInfo.getType());

                        songModels.add(songModel);
                    }

                    // The songs are reported together with the id of the card they were loaded
                    // for.
                    callback.onSongsLoaded(extensionInfo.getId(), songModels);

                } else {
                    callback.onFail("");
                }
            } catch (Exception e) {
                callback.onFail("");
            }
        }
    }

    /**
     * Maps the card type to the song source type: "1" gives "3", anything else "20".
     */
    private String mapSourceType(String type) {
        if (type.equals("1")) {
            return "3";
        }
        return "20";
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Transport errors pass the server's message on, while parse and errno failures above pass
        // an empty string.
        callback.onFail(errorMsg);
    }

    @Override
    public String getUrl() {
        return "http://sandbox.example/iovservice/recommendcard/cardinfo";
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }

    public interface CardInfoCallback {

        void onSongsLoaded(String id, ArrayList<MusicSongModel> songs);

        void onFail(String errorMsg);
    }
}
