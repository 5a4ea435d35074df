package com.baidu.duer.dcs.util.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's HTTP/1.1 framing over its long link: writes a request (method,
 * path, JSON body with its length) as a stream and reads a response's status line and headers,
 * leaving the body in the stream.
 */
public class Http1Codec {
    public static class MalformedStreamException extends IOException {
        public MalformedStreamException(String message) {
            super(message);
        }
    }

    public InputStream createRequestStream(String method, String scheme, String path, String body) {
        byte[] content = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        String head = method.toUpperCase() + " " + path + " HTTP/1.1\r\n"
                + "Content-Type: application/json\r\n"
                + "Content-Length: " + content.length + "\r\n\r\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] h = head.getBytes(StandardCharsets.UTF_8);
        out.write(h, 0, h.length);
        out.write(content, 0, content.length);
        return new ByteArrayInputStream(out.toByteArray());
    }

    public HttpResponse parseResponse(InputStream in) throws MalformedStreamException {
        try {
            String status = readLine(in);
            if (status == null || !status.startsWith("HTTP/")) {
                throw new MalformedStreamException("bad status line: " + status);
            }
            String[] parts = status.split(" ", 3);
            HttpResponse response = new HttpResponse();
            response.statusLine.protocol = parts[0];
            response.statusLine.code = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            response.statusLine.message = parts.length > 2 ? parts[2] : "";
            Map<String, String> headers = new LinkedHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int i = line.indexOf(':');
                if (i > 0) {
                    headers.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
            response.headers = headers;
            response.body = in;
            return response;
        } catch (IOException | NumberFormatException e) {
            throw new MalformedStreamException(String.valueOf(e.getMessage()));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
