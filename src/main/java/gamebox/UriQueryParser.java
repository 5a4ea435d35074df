package gamebox;

import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class UriQueryParser {

    /**
     * parse query params to a list of key/value pairs
     *
     * @param uri  URI
     * @param encoding  charset for decoding, UTF-8 if empty
     * @return list of decoded key/value pairs; value is null when absent
     * @throws UnsupportedEncodingException uri encoding exception
     */
    public static List<Pair<String, String>> parseQueryParams(URI uri, String encoding)
            throws UnsupportedEncodingException {
        List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();

        Scanner scanner = new Scanner(uri.getRawQuery());
        scanner.useDelimiter("&");

        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }

        String[] pair;

        while (scanner.hasNext()) {
            pair = scanner.next().split("=", 2);
            if (pair.length == 0 || pair.length > 2) {
                throw new IllegalArgumentException("bad parameter");
            }

            String key = URLDecoder.decode(pair[0], encoding);
            String value = null;
            if (pair.length == 2) {
                value = URLDecoder.decode(pair[1], encoding);
            }
            result.add(new Pair<String, String>(key, value));
        }

        return result;
    }
}
