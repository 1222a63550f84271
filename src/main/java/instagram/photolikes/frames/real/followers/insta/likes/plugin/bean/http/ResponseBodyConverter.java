/*
 * Reads the whole response body as text and parses it into the target type, trying fastjson first
 * and Gson last. The body is closed after reading whether or not reading succeeds.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Type type;

    public ResponseBodyConverter(Type type) {
        this.type = type;
    }

    private T parseJson(String json) {
        T result;
        try {
            result = JSON.parseObject(json, type);
        } catch (Exception ex) {
            try {
                // Second try: the text is re-encoded as a JSON string literal, so a body like
                // hello becomes "hello" in quotes and can parse into a String target.
                result = JSON.parseObject(JSON.toJSONString(json), type);
            } catch (Exception e) {
                // Gson is the last fallback; its exceptions propagate to convertBody.
                result = new Gson().fromJson(json, type);
            }
        }
        return result;
    }

    public T convertBody(ResponseBody value) throws IOException {
        String s;
        try {
            BufferedReader reader = new BufferedReader(value.charStream());
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            s = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Read errors are logged and rethrown; the finally block closes the body either way.
            throw e;
        } finally {
            value.close();
        }
        try {
            return parseJson(s);
        }catch (Exception e){
            // If every parser fails, the raw text is returned. The cast is unchecked, so a type
            // mismatch appears only where the caller uses the value.
            return (T)s;
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return convertBody(value);
    }
}
