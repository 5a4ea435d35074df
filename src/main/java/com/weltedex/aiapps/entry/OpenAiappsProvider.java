/*
 * Creates a single OpenAiapps on the first getInstance call; because the method is synchronized,
 * two callers racing on that first call cannot create two instances.
 */
package com.weltedex.aiapps.entry;

public class OpenAiappsProvider {
    private static volatile OpenAiapps instance;

    private OpenAiappsProvider() {
    }

    public static synchronized OpenAiapps getInstance() {
        if (instance == null) {
            instance = new OpenAiapps();
        }
        return instance;
    }
}
