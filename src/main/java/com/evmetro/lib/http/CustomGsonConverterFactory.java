package com.evmetro.lib.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters for Retrofit. Answers typed as a BaseJsonCallback go through
 * GsonResponseBodyConverter, which turns a failed envelope into ServerException; every other type
 * and every request body is plain Gson.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory delegate;

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    private CustomGsonConverterFactory(Gson gson) {
        delegate = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        Class<?> rawType = getRawType(type);
        if (!BaseJsonCallback.class.isAssignableFrom(rawType)) {
            return converter;
        }
        // The error converter reads the raw class, so a payload of an unexpected shape still
        // yields the envelope's code and message.
        Converter<ResponseBody, ?> apiErrorConverter =
                delegate.responseBodyConverter(rawType, annotations, retrofit);
        return envelopeConverter(apiErrorConverter, converter);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseJsonCallback> Converter<ResponseBody, T> envelopeConverter(
            Converter<ResponseBody, ?> apiErrorConverter, Converter<ResponseBody, ?> converter) {
        return new GsonResponseBodyConverter<>((Converter<ResponseBody, T>) apiErrorConverter,
                (Converter<ResponseBody, T>) converter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
