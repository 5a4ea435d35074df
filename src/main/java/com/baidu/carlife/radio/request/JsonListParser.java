/*
 * Parses a JSON string into a list. parse builds the root JSONObject and hands it to the
 * subclass's parseList, which can use getItemParser to turn each element into a T.
 */
package com.baidu.carlife.radio.request;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonListParser<T> implements Parser2<String, List<T>> {
    private Parser2<JSONObject, T> itemParser;

    public JsonListParser(Parser2<JSONObject, T> itemParser) {
        this.itemParser = itemParser;
    }

    Parser2<JSONObject, T> getItemParser() {
        return itemParser;
    }

    @Override
    public List<T> parse(String input) {
        try {
            JSONObject root = new JSONObject(input);
            return parseList(root);
        } catch (JSONException e) {
            return null;
        }
    }

    protected abstract List<T> parseList(JSONObject root);

}
