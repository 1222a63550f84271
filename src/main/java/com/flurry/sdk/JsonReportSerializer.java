/*
 * Builds one JSON object from an ae payload and writes its text through a JsonReportOutputStream
 * wrapping the caller's stream. Flat fields come first, then an optional object built from h.a, an
 * array built from i, an optional object built from j.a and an entry built from k; each missing
 * section is written as JSON null. The text is logged, written, flushed and the wrapper closed.
 * The read method never deserializes; it only throws.
 */
package com.flurry.sdk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * Serializes a {@link ReportPayload} object to a JSON-formatted byte stream.
 */
public class JsonReportSerializer implements dw {

    private static final String TAG = "";


    /**
     * Helper method to insert a nullable string into the JSON object.
     * If the value is null, inserts a JSON null instead.
     *
     * @param jsonObject The target JSON object.
     * @param key The key to insert.
     * @param value The string value (may be null).
     * @throws JSONException If the value cannot be inserted.
     */
    private static void putNullable(JSONObject jsonObject, String key, String value) throws IOException, JSONException {

        if (value != null) {
            jsonObject.put(key, value);
        } else {
            // org.json removes a key when put is given null, so JSONObject.NULL is what keeps the
            // key present with a null value.
            jsonObject.put(key, JSONObject.NULL);
        }
    }

    @Override
    public final Object a(InputStream inputStream) throws IOException {
        // Reading back is unsupported, so any caller that tries to load stored data through this
        // serializer gets an IOException.
        throw new IOException(StringDecoder.decode(""));
    }

    /**
     * Serializes a {@link ReportPayload} into JSON format and writes it to the provided output stream.
     *
     * @param outputStream The target stream to write the serialized data.
     * @param object       The {@link ReportPayload} object to serialize.
     * @throws IOException If building the JSON or the write operation fails.
     */
    @Override
    public final void a(OutputStream outputStream, Object object) throws IOException {

        // A non-ae object fails here with ClassCastException rather than IOException; a null
        // object passes the cast and is handled by the guard below.
        ae reportPayload = (ae) object;
        DataOutputStream cacheStream;

        // With a null stream or payload nothing is written and no exception is raised.
        if ((outputStream != null) && (reportPayload != null)) {

            // The wrapper is created before the try block so that the finally block can close it
            // on both success and failure.
            cacheStream = new JsonReportOutputStream(this, outputStream);
            JSONObject rootObject = new JSONObject();

            try {

                putNullable(rootObject, StringDecoder.decode(""), reportPayload.a);
                putNullable(rootObject, StringDecoder.decode(""), reportPayload.b);
                putNullable(rootObject, StringDecoder.decode(""), reportPayload.c);
                rootObject.put(StringDecoder.decode(""), reportPayload.d);
                rootObject.put(StringDecoder.decode(""), reportPayload.e);
                putNullable(rootObject, StringDecoder.decode(""), reportPayload.f);
                rootObject.put(StringDecoder.decode(""), reportPayload.g);

                JSONObject deviceObject = null;

                // The nested object is built only when both h and h.a are non-null; otherwise the
                // key below gets JSON null.
                if ((reportPayload.h != null) && (reportPayload.h.a != null)) {

                    deviceObject = new JSONObject();
                    JSONObject buildObject = new JSONObject();
                    putNullable(buildObject, StringDecoder.decode(""), reportPayload.h.a.a);
                    putNullable(buildObject, StringDecoder.decode(""), reportPayload.h.a.b);
                    putNullable(buildObject, StringDecoder.decode(""), reportPayload.h.a.c);
                    putNullable(buildObject, StringDecoder.decode(""), reportPayload.h.a.d);
                    putNullable(buildObject, StringDecoder.decode(""), reportPayload.h.a.e);
                    putNullable(buildObject, StringDecoder.decode(""), reportPayload.h.a.f);
                    deviceObject.put(StringDecoder.decode(""), buildObject);
                }

                if (deviceObject != null) {
                    rootObject.put(StringDecoder.decode(""), deviceObject);
                } else {
                    rootObject.put(StringDecoder.decode(""), JSONObject.NULL);
                }

                JSONArray fieldsArray = new JSONArray();

                // Field i is iterated without a null check, so it must be non-null; an empty list
                // produces an empty JSON array.
                for (ag payloadField : reportPayload.i) {
                    JSONObject field = new JSONObject();
                    field.put(StringDecoder.decode(""), payloadField.a);
                    putNullable(field, StringDecoder.decode(""), payloadField.b);
                    fieldsArray.put(field);
                }

                rootObject.put(StringDecoder.decode(""), fieldsArray);

                JSONObject attributesObj = null;
                if ((reportPayload.j != null) && (reportPayload.j.a != null)) {
                    attributesObj = new JSONObject();
                    JSONObject valuesObj = new JSONObject();
                    // Unlike putNullable, putOpt skips a null value entirely, so a missing value
                    // leaves no key instead of a JSON null.
                    valuesObj.putOpt(StringDecoder.decode(""), reportPayload.j.a.a);
                    valuesObj.putOpt(StringDecoder.decode(""), reportPayload.j.a.b);
                    valuesObj.putOpt(StringDecoder.decode(""), reportPayload.j.a.c);
                    attributesObj.put(StringDecoder.decode(""), valuesObj);
                }

                if (attributesObj != null) {
                    rootObject.put(StringDecoder.decode(""), attributesObj);
                } else {
                    rootObject.put(StringDecoder.decode(""), JSONObject.NULL);
                }

                Object extrasObj;
                JSONObject extrasJson = new JSONObject();
                String extrasKey;

                // Both the key and the value are picked in each branch, and a single put follows
                // for either case.
                if (reportPayload.k != null) {
                    putNullable(extrasJson, StringDecoder.decode(""), reportPayload.k.a);
                    extrasKey = StringDecoder.decode("");
                    extrasObj = extrasJson;
                } else {
                    extrasKey = StringDecoder.decode("");
                    extrasObj = JSONObject.NULL;
                }

                rootObject.put(extrasKey, extrasObj);

                // The whole JSON text is logged at level 5 before it is written.
                db.a(5, TAG, StringDecoder.decode("") + rootObject.toString());
                // getBytes() uses the platform default charset, and toString() rebuilds the text a
                // second time for this write.
                cacheStream.write(rootObject.toString().getBytes());
                cacheStream.flush();

            } catch (JSONException e) {
                // Wrapping the JSONException lets callers handle a single IOException type while
                // keeping the original cause.
                throw new IOException(StringDecoder.decode(""), e);
            } finally {
                // Closing in finally releases the wrapper even when building the JSON throws part
                // way.
                cacheStream.close();
            }
        }
    }
}
