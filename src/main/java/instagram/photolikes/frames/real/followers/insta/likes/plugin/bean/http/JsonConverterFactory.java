/*
 * Retrofit converter factory that sends every request body to RequestBodyConverter and every
 * response body to ResponseBodyConverter, whatever the declared type. The public entry, create,
 * passes a fresh JSONObject and a null content type, so request bodies get RequestBodyConverter's
 * default media type.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class JsonConverterFactory extends Converter.Factory {
    private String contentType;

    private JsonConverterFactory(JSONObject jsonObject, String contentType) {
        // The JSONObject is only checked for null and is not stored.
        if (jsonObject == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        this.contentType = contentType;
    }

    public static JsonConverterFactory create() {
        return newFactory(new JSONObject(), null);
    }

    private static JsonConverterFactory newFactory(JSONObject jsonObject, String contentType) {
        return new JsonConverterFactory(jsonObject, contentType);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The same content type is passed to every converter, whatever the parameter type or
        // annotations.
        return new RequestBodyConverter<>(contentType);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type);
    }
}
