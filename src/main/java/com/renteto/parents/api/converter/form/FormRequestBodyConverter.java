/*
 * Turns a request object into an application/x-www-form-urlencoded body. The object is flattened
 * once by ParamsFactory.createParams when convert is called, and the returned RequestBody writes
 * that same map each time writeTo runs. Pairs are joined with '&', and each key and value is
 * URL-encoded as UTF-8, so a map of a to "1" and b to "x y" is written as a=1&b=x+y.
 */
package com.renteto.parents.api.converter.form;

import com.renteto.parents.api.ParamsFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

import retrofit2.Converter;

/**
 * 表单转换
 */
public class FormRequestBodyConverter<T> implements Converter<T, RequestBody> {
    static final String TAG = FormRequestBodyConverter.class.getSimpleName();
    private static final MediaType FORM_MEDIA_TYPE =
            MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T t) throws IOException {
        // Built before the anonymous body exists, so any error from flattening surfaces from
        // convert rather than during the network write.
        final Map<String, String> params = ParamsFactory.createParams(t);

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return FORM_MEDIA_TYPE;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Buffer buffer = sink.buffer();
                // Writes '&' before every pair except the first, so nothing trails the final pair
                // and an empty map yields an empty body.
                boolean isFirstPair = true;
                // Pair order follows the map's keySet iteration order.
                for (String key : params.keySet()) {
                    if (!isFirstPair) {
                        buffer.writeByte('&');
                    }
                    buffer.writeUtf8(URLEncoder.encode(key, "UTF-8"));
                    buffer.writeByte('=');
                    String value = params.get(key);
                    // URLEncoder.encode throws NullPointerException on a null key or value.
                    buffer.writeUtf8(URLEncoder.encode(value, "UTF-8"));
                    isFirstPair = false;
                }
            }
        };
    }


}
