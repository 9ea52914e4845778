/*
 * Retrofit converter factory that decodes every response body as JSON through a Gson type adapter
 * and encodes every request body as a URL-encoded form via FormRequestBodyConverter. Both body
 * methods return a converter for any type and never null, so Retrofit, which uses the first
 * factory that accepts a type, stops here for all bodies; factories added after this one get no
 * body types. String conversion is passed to the base class.
 */
package com.renteto.parents.api.converter.form;

import com.renteto.parents.api.converter.json.JsonResponseBodyConverter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 表单
 */
public final class FormConverterFactory extends Converter.Factory {

    public static FormConverterFactory createDefault() {
        return create(new Gson());
    }

    public static FormConverterFactory create(Gson gson) {
        return new FormConverterFactory(gson);
    }

    private final Gson gson;

    public FormConverterFactory(Gson gson) {
        // Rejecting null here means the converters built below can always rely on a usable Gson
        // instance.
        if (gson == null) throw new NullPointerException("gson can't be null in FormConverterFactory");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved from the full generic type, so a declared type such as a List of
        // a response class decodes with its element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type and annotations are ignored; each request body goes through
        // ParamsFactory to become form fields.
        return new FormRequestBodyConverter<>();
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The base Converter.Factory returns null, so Retrofit falls back to its own
        // toString-based conversion for query, path and header values.
        return super.stringConverter(type, annotations, retrofit);
    }


}
