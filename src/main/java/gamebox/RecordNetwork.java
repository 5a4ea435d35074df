/*
 * Talks to the litegame endpoints for recorded videos: uploadVideoInfo posts a record's metadata
 * as a form-encoded body to /record, and fetchVideoUrls asks /videos/ plus the id for the video
 * and cover URLs. Both build their UrlSigner requests with the signed and compress flags off and
 * return a small string map, or null when anything fails.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public final class RecordNetwork {

    protected static HashMap<String,String> uploadVideoInfo(final Context context, final VideoInfo videoInfo) {
        try {
            StringBuilder builder = new StringBuilder();
            String title = videoInfo.title;
            String description = videoInfo.description;
            String uid = videoInfo.uid;
            String cuid = videoInfo.cuid;
            int shareType = videoInfo.shareType;
            String videoUrl = videoInfo.videoUrl;
            String coverUrl = videoInfo.coverUrl;

            // title, description, uid and cuid are sent when non-null, even if empty, while the
            // URLs are sent only when non-empty; share_type is always sent. For example, title "a
            // b" with share type 1 and nothing else gives title=a+b&share_type=1.
            if(title != null) {
                builder.append("title=").append(URLEncoder.encode(videoInfo.title));
            }
            if(description != null) {
                builder.append("&").append("description=").append(URLEncoder.encode(videoInfo.description));
            }
            if(uid != null) {
                builder.append("&").append("uid=").append(URLEncoder.encode(videoInfo.uid));
            }
            if(cuid != null) {
                builder.append("&").append("cuid=").append(URLEncoder.encode(videoInfo.cuid));
            }
            builder.append("&").append("share_type=").append(shareType);
            if(!TextUtils.isEmpty(videoUrl)) {
                builder.append("&").append("video_url=").append(URLEncoder.encode(videoUrl));
            }
            if(!TextUtils.isEmpty(coverUrl)) {
                builder.append("&").append("cover_url=").append(URLEncoder.encode(coverUrl));
            }
            UrlSigner.RequestParams requestParams = createRequestOptions();
            String response = UrlSigner.postBytes(context, GameBoxConfig.litegameUrl + "/record", builder.toString().getBytes("UTF-8"), requestParams);
            // optInt gives 0 and optString an empty string for a missing field, so a data object
            // without them still yields a map; id is returned as its decimal string.
            JSONObject resultObj = new JSONObject(response);
            JSONObject dataObj = resultObj.optJSONObject("data");
            if(dataObj != null) {
                int id = dataObj.optInt("id");
                String detailUrl = dataObj.optString("detailURL");
                HashMap<String,String> map = new HashMap<>();
                map.put("id",String.valueOf(id));
                map.put("detailURL",detailUrl);
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected static HashMap<String,String> fetchVideoUrls(final Context context,final String videoId) {
        try {
            UrlSigner.RequestParams params = createRequestOptions();
            // Returns null when there is no response, no data object, or any exception; missing
            // URL fields become empty strings.
            String response = UrlSigner.postWithParams(context, GameBoxConfig.litegameUrl + "/videos/" + videoId, params);
            if(response != null) {
                JSONObject json = new JSONObject(response);
                JSONObject dataObj = json.optJSONObject("data");
                if(dataObj != null) {
                    String videoURL = dataObj.optString("videoURL");
                    String coverURL = dataObj.optString("coverURL");
                    HashMap<String,String> map = new HashMap<>();
                    map.put("videoURL",videoURL);
                    map.put("coverURL",coverURL);
                    return map;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Both requests turn off the signed and compress options.
     */
    private static UrlSigner.RequestParams createRequestOptions() {
        UrlSigner.RequestParams params = new UrlSigner.RequestParams();
        params.signed = false;
        params.compress = false;
        return params;
    }
}
