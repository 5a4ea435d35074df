/*
 * Asks the open API for a billing download link that stands in for a game's original download URL.
 * It posts the game name and fixed search fields, plus a urlMultiArg object that maps the
 * downloadBilling key to the path of the original URL. It then reads data[0].result[0].domain,
 * which is a JSON string, and returns its "item". Any failure along the way returns null.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *获取计费下载链接
 */
public final class BillingUrlResolver {

    /**
     * Returns null when the original URL is not http or https, has no path, the request fails, or
     * the reply has another shape.
     */
    public static String resolveBillUrl(Context context, String downloadBilling, GameInfo gameInfo) {
        String result = null;
        String originalUrl = gameInfo.originalDownloadUrl;
        String response = null;

        try {
            UrlSigner.RequestParams requestParams = new UrlSigner.RequestParams();
            requestParams.signed = false;

            String openApiUrl = GameBoxConfig.CARP_HOST + "openapi";

            StringBuilder builder = new StringBuilder();
            builder.append("query=").append(gameInfo.name)
                    .append("&pageSize=100")
                    .append("&pageNo=0")
                    .append("&srcId=1087")
                    .append("&tn=baidu")
                    .append("&src=online")
                    .append("&encoding=utf8")
                    .append("&relation=src");

            // {downloadBilling: {"item": 原下载地址去掉协议和域名后的路径}}
            JSONObject itemParams = new JSONObject();
            JSONObject key_params = new JSONObject();
            String item = null;
            if (originalUrl.contains("http://")) {
                item = originalUrl.replace("http://", "");
            } else if (originalUrl.contains("https://")) {
                item = originalUrl.replace("https://", "");
            }
            if (TextUtils.isEmpty(item)) {
                return result;
            }
            int spital = item.indexOf('/');
            item = item.substring(spital);
            itemParams.put("item", item);
            key_params.put(downloadBilling, itemParams);
            builder.append("&urlMultiArg=" + key_params.toString());

            // The body is sent as bytes in the platform default charset.
            response = UrlSigner.postBytes(context, openApiUrl, builder.toString().getBytes(), requestParams);

            if (response == null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        try {
            JSONObject responseJson = new JSONObject(response);
            JSONArray result_array = responseJson.getJSONArray("data");
            JSONObject result_obj = (JSONObject) result_array.get(0);
            JSONArray domain_array = result_obj.getJSONArray("result");
            JSONObject domain_info = ((JSONObject)domain_array.get(0));
            String resule_str = domain_info.getString("domain");
            // The domain field is itself JSON text, so it is parsed a second time.
            JSONObject resule_Object = new JSONObject(resule_str);
            result = resule_Object.getString("item");
        } catch (Exception e) {
            // 返回格式不符时返回null
            result = null;
        }

        return result;
    }
}
