// Stand-in for the speech SDK's request-body maker (the maker's native speech engine, not served). A body given as
// "#package.Class.staticMethod()" is read from the InputStream that method returns (AsrEngine hands its request
// stream this way); any other text is the body itself.
package com.baidu.speech.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class BDSHttpRequestMaker {
    public static byte[] totalData;

    public static byte[] getAllData(String source) {
        if (source == null) {
            return null;
        }
        if (!source.startsWith("#") || !source.endsWith("()")) {
            return source.getBytes(StandardCharsets.UTF_8);
        }
        String path = source.substring(1, source.length() - 2);
        int dot = path.lastIndexOf('.');
        try {
            Method m = Class.forName(path.substring(0, dot)).getMethod(path.substring(dot + 1));
            Object in = m.invoke(null);
            if (!(in instanceof InputStream)) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            try (InputStream s = (InputStream) in) {
                while ((n = s.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
