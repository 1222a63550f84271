/*
 * Serialises any value with toString, encodes it with a fixed charset into an okio Buffer, and
 * wraps the bytes as a RequestBody. The media type is the given content type, or a default when
 * that is null or empty.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class RequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType DEFAULT_TYPE =
            MediaType.parse(StringDecoder.decode(""));
    private String contentType = null;
    private static final Charset CHARSET =
            Charset.forName(StringDecoder.decode(""));

    public RequestBodyConverter(String contentType) {
        this.contentType = contentType;
    }

    public RequestBody toRequestBody(T value) throws IOException {
        try {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
            writer.write(value.toString());
            // Closing the writer flushes its encoder, so every character is in the buffer before
            // the bytes are read.
            writer.close();
            MediaType mediaType = DEFAULT_TYPE;
            try {
                // An exception while parsing the content type also falls back to the default.
                mediaType = TextUtils.isEmpty(contentType) ? DEFAULT_TYPE : MediaType.parse(contentType);
            }catch (Exception ex){
                mediaType = DEFAULT_TYPE;
                ex.printStackTrace();
            }
            // readByteString drains the buffer into an immutable byte string, which the body then
            // holds.
            return RequestBody.create(mediaType, buffer.readByteString());
        } catch (Exception e) {
            // Any failure is logged, and the method returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }
}
