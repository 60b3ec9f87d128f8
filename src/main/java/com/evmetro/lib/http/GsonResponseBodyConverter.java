/*
 * Retrofit converter that reads the body once as text and rewrites null "map" keys. It parses the
 * text with delegateConverter and turns a failed result into a ServerException carrying the link
 * URL from the error payload. When JSON parsing fails, the same text goes through
 * apiErrorConverter instead. A code other than 200 there becomes a GsonSyntaxException; otherwise
 * that error-shaped result is returned as the response.
 */
package com.evmetro.lib.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Description: Gson解析类
 */
final class GsonResponseBodyConverter<T extends BaseJsonCallback> implements Converter<ResponseBody, T> {
    final Converter<ResponseBody, T> apiErrorConverter;
    final Converter<ResponseBody, T> delegateConverter;

    GsonResponseBodyConverter(Converter<ResponseBody, T> apiErrorConverter,
                              Converter<ResponseBody, T> delegateConverter) {
        this.apiErrorConverter = apiErrorConverter;
        this.delegateConverter = delegateConverter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        MediaType contentType = value.contentType();
        // string() consumes the body, so the text is kept here and re-wrapped with the original
        // content type for each converter that needs it.
        String jsonStr = value.string();
        try {
            //兼容map为null的判断
            if (jsonStr.contains("\"map\":null")) {
                // For example {"code":200,"map":null} becomes {"code":200,"_map":null}, so the
                // delegate never sees a null under the key map; a key such as "xmap" is not
                // matched because the pattern includes the opening quote.
                jsonStr = jsonStr.replaceAll("\"map\":null", "\"_map\":null");
            }
            T result = delegateConverter.convert(ResponseBody.create(contentType, jsonStr));
            // Both tests must fail to raise an error: code 500 with isSuccess() true, or code 200
            // with isSuccess() false, is returned as a normal result.
            if (result.getCode() != 200 && !result.isSuccess()) {
                // This runs inside the try, so a JsonParseException from re-parsing the text as
                // ErrorCallback is also routed to parserException.
                String errorUrl = parserErrorData(jsonStr);
                throw new ServerException(result.getCode(), result.getMsg(), errorUrl);
            }
            return result;
        } catch (JsonParseException e) {
            return parserException(contentType, jsonStr, e);
        } catch (MalformedJsonException e) {
            return parserException(contentType, jsonStr, e);
        }
    }

    private T parserException(MediaType contentType, String jsonStr, Exception exception) throws IOException {
        T errorResult = apiErrorConverter.convert(ResponseBody.create(contentType, jsonStr));
        // A result whose code is 200 is returned even though the delegate could not parse the same
        // text.
        if (errorResult.getCode() != 200) {
            throw new GsonSyntaxException(exception, errorResult.getCode(), errorResult.getMsg());
        }
        return errorResult;
    }

    /**
     * Json错误解析
     *
     * @param jsonStr
     */
    @Nullable
    private String parserErrorData(String jsonStr) {
        // Parses the whole text a second time, as ErrorCallback, just to reach errorInfo; a
        // missing callback or errorInfo yields null.
        ErrorCallback errorCallback = convertJsonToObject(jsonStr, ErrorCallback.class);
        if (errorCallback != null) {
            ErrorInfo errorInfo = errorCallback.getErrorInfo();
            if (errorInfo != null) {
                return errorInfo.getLinkUrl();
            }
        }
        return null;
    }

    public static <T> T convertJsonToObject(@NonNull String json, Class<T> claxx) {
        Gson gson = new Gson();
        return gson.fromJson(json, claxx);
    }
}
