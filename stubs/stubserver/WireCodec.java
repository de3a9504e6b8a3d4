/*
 * Part of the backend stand-in (see StubServer): reads request parameters the way
 * com.pelraria.net.HttpClient writes them. GET puts them in the query, POST in a form body (or a
 * JSON / gzipped JSON body for postWithGzip, or multipart for uploads). Signed (e_p) requests
 * carry one field "params" holding the whole map as a form string; encoded (e_j) requests carry
 * the map as JSON, possibly Base64-wrapped by the app's cipher stand-in. Both are opened here;
 * no key is involved (the app passes none). Replies go out as plain JSON, which the app's
 * decoders let through.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

import org.json.JSONObject;

final class WireCodec {

    private WireCodec() {
    }

    static Map<String, String> params(FullHttpRequest request, QueryStringDecoder query, Store store) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        putAll(params, query.parameters());
        String type = request.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (type.startsWith("multipart/")) {
            HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), request);
            try {
                for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                    if (data instanceof FileUpload) {
                        FileUpload upload = (FileUpload) data;
                        params.put(data.getName(), store.putFile(upload.getFilename(), upload.get()));
                    } else if (data instanceof Attribute) {
                        params.put(data.getName(), ((Attribute) data).getValue());
                    }
                }
            } finally {
                decoder.destroy();
            }
        } else {
            String body = request.content().toString(StandardCharsets.UTF_8).trim();
            if (!body.isEmpty() && !putText(params, body)) {
                params.put("body", body);
            }
        }
        String packed = params.get("params");
        if (packed != null && putText(params, open(packed))) {
            params.remove("params");
        }
        return params;
    }

    /** Adds a JSON object or a form string to the map; false if the text is neither. */
    private static boolean putText(Map<String, String> params, String text) {
        try {
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = json.opt(key);
                    params.put(key, value == JSONObject.NULL ? "" : String.valueOf(value));
                }
                return true;
            }
            if (text.contains("=")) {
                putAll(params, new QueryStringDecoder(text, StandardCharsets.UTF_8, false).parameters());
                return true;
            }
        } catch (Exception e) {
            // not a map: left to the caller
        }
        return false;
    }

    /** Text wrapped as Base64 by the app's cipher stand-in is unwrapped; other text is returned as is. */
    static String open(String text) {
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return trimmed;
        }
        for (Base64.Decoder decoder : new Base64.Decoder[]{Base64.getDecoder(), Base64.getUrlDecoder(), Base64.getMimeDecoder()}) {
            try {
                String decoded = new String(decoder.decode(trimmed), StandardCharsets.UTF_8).trim();
                if (decoded.startsWith("{") || decoded.startsWith("[") || decoded.contains("=")) {
                    return decoded;
                }
            } catch (IllegalArgumentException e) {
                // not this alphabet
            }
        }
        return trimmed;
    }

    private static void putAll(Map<String, String> params, Map<String, List<String>> values) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            params.put(entry.getKey(), entry.getValue().isEmpty() ? "" : entry.getValue().get(0));
        }
    }
}
