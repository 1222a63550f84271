/*
 * Packs one session report into a byte array held in field a, and moves that array in and out of
 * streams. The constructor that takes a report builder walks the builder's fields in a fixed
 * order. Each field is written with DataOutputStream, and optional parts carry a boolean flag or a
 * short count before their data. The byte-array constructor wraps bytes that are already packed.
 * The nested serializer writes the array as an int length followed by its bytes and reads it back
 * the same way, so the field order in the builder constructor is the layout any reader of the
 * bytes must follow.
 */
package com.flurry.sdk;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class bl {
    private static final String b = "";
    /**
     * Packed report bytes. This stays null when the instance comes from the byte-tag constructor
     * and the serializer then reads a length of zero or less.
     */
    byte[] a;

    private bl() {
    }

    /**
     * Lets the serializer create an empty instance whose array it fills after reading; the byte
     * argument only selects this overload.
     */
    bl(byte b) {
        this();
    }

    @SuppressLint("NewApi")
    public bl(bm reportBuilder) throws IOException {
        // Declared outside the try so the finally block can pass it to em.a after success or
        // failure alike.
        DataOutputStream dataOutputStream = null;
        int size;
        int precise;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeShort(14);
            // writeUTF throws on null and on strings whose modified UTF-8 form exceeds 65535
            // bytes, so the builder's a, i, j and m must be set and short enough; such a failure
            // is an IOException and reaches the catch below.
            dataOutputStream.writeUTF(reportBuilder.a);
            dataOutputStream.writeUTF("");
            dataOutputStream.writeUTF(StringDecoder.decode(""));
            dataOutputStream.writeLong(reportBuilder.b);
            dataOutputStream.writeLong(reportBuilder.c);
            dataOutputStream.writeLong(reportBuilder.d);
            dataOutputStream.writeBoolean(true);
            dataOutputStream.writeByte(reportBuilder.r);
            dataOutputStream.writeBoolean(reportBuilder.s);
            // An optional string is written as a presence flag followed by the text. Null and
            // empty both write only false, so a reader cannot tell them apart.
            if (TextUtils.isEmpty(reportBuilder.f)) {
                dataOutputStream.writeBoolean(false);
            } else {
                dataOutputStream.writeBoolean(true);
                dataOutputStream.writeUTF(reportBuilder.f);
            }
            if (TextUtils.isEmpty(reportBuilder.g)) {
                dataOutputStream.writeBoolean(false);
            } else {
                dataOutputStream.writeBoolean(true);
                dataOutputStream.writeUTF(reportBuilder.g);
            }
            // A map is written as a short entry count and then key/value strings in the map's own
            // iteration order; a null map writes only the count 0.
            Map<String, String> map = reportBuilder.h;
            if (map == null) {
                dataOutputStream.writeShort(0);
            } else {
                dataOutputStream.writeShort(map.size());
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    dataOutputStream.writeUTF(entry.getKey());
                    dataOutputStream.writeUTF(entry.getValue());
                }
            }
            Map<String, String> map2 = reportBuilder.e;
            if (map2 == null) {
                dataOutputStream.writeShort(0);
            } else {
                dataOutputStream.writeShort(map2.size());
                for (Map.Entry<String, String> entry2 : map2.entrySet()) {
                    dataOutputStream.writeUTF(entry2.getKey());
                    dataOutputStream.writeUTF(entry2.getValue());
                    // Each entry of this second map gets one extra zero byte after its value,
                    // which the map above does not have.
                    dataOutputStream.writeByte(0);
                }
            }
            dataOutputStream.writeUTF(reportBuilder.i);
            dataOutputStream.writeUTF(reportBuilder.j);
            dataOutputStream.writeByte(reportBuilder.k);
            dataOutputStream.writeByte(reportBuilder.l);
            dataOutputStream.writeUTF(reportBuilder.m);
            // The location block is a true flag followed by latitude and longitude passed through
            // em.a with the network type, then accuracy, time, altitude, vertical accuracy,
            // bearing, speed and the optional accuracies. With no location none of this is
            // written, and the precision flag follows directly.
            if (reportBuilder.n != null) {
                int networkType = bw.c();
                dataOutputStream.writeBoolean(true);
                Location location = reportBuilder.n;
                double latitude = em.a(location.getLatitude(), networkType);
                double longitude = em.a(location.getLongitude(), networkType);
                dataOutputStream.writeDouble(latitude);
                dataOutputStream.writeDouble(longitude);
                dataOutputStream.writeFloat(location.getAccuracy());
                dataOutputStream.writeLong(location.getTime());
                dataOutputStream.writeDouble(location.getAltitude());
                // getVerticalAccuracyMeters exists only from API 26, so older devices write 0.0f
                // and the block keeps the same length.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dataOutputStream.writeFloat(location.getVerticalAccuracyMeters());
                } else {
                    dataOutputStream.writeFloat(0.0f);
                }
                dataOutputStream.writeFloat(location.getBearing());
                dataOutputStream.writeFloat(location.getSpeed());
                // Bearing and speed accuracies share one flag and are written only when both are
                // present. Below API 26 the flag is always false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasAccuracy = location.hasBearingAccuracy() && location.hasSpeedAccuracy();
                    dataOutputStream.writeBoolean(hasAccuracy);
                    if (hasAccuracy) {
                        dataOutputStream.writeFloat(location.getBearingAccuracyDegrees());
                        dataOutputStream.writeFloat(location.getSpeedAccuracyMetersPerSecond());
                    }
                } else {
                    dataOutputStream.writeBoolean(false);
                }
                // Precision is true only when a location was written and bw.c() did not return -1.
                precise = networkType != -1 ? 1 : 0;
            } else {
                precise = 0;
            }
            dataOutputStream.writeBoolean(precise != 0);
            dataOutputStream.writeInt(reportBuilder.o);
            dataOutputStream.writeByte(reportBuilder.x);
            dataOutputStream.writeByte(-1);
            dataOutputStream.writeByte(-1);
            dataOutputStream.writeByte(reportBuilder.p);
            // q is a boxed Long, so a flag records whether the long value follows.
            if (reportBuilder.q == null) {
                dataOutputStream.writeBoolean(false);
            } else {
                dataOutputStream.writeBoolean(true);
                dataOutputStream.writeLong(reportBuilder.q);
            }
            Map<String, bh> map3 = reportBuilder.t;
            if (map3 == null) {
                dataOutputStream.writeShort(0);
            } else {
                dataOutputStream.writeShort(map3.size());
                for (Map.Entry<String, bh> entry3 : map3.entrySet()) {
                    dataOutputStream.writeUTF(entry3.getKey());
                    // Only the int field a of each bh value is written after its key.
                    dataOutputStream.writeInt(entry3.getValue().a);
                }
            }
            List<bi> list = reportBuilder.u;
            if (list == null) {
                dataOutputStream.writeShort(0);
            } else {
                dataOutputStream.writeShort(list.size());
                for (bi record : list) {
                    // Each bi adds whatever bytes its b() returns, with no length prefix of its
                    // own, so a reader depends on bi's own layout.
                    dataOutputStream.write(record.b());
                }
            }
            dataOutputStream.writeBoolean(reportBuilder.w);
            List<bg> list2 = reportBuilder.z;
            // Counts how many leading chunks fit under the size cap. Chunks whose b() is true add
            // nothing to the total but are still counted. Example: non-flagged chunks of 100000
            // and 70000 bytes bring the total to 170000 at the second chunk, so the loop stops
            // with count 1 and only the first chunk is written.
            if (list2 != null) {
                Iterator<bg> it = list2.iterator();
                int count = 0;
                int totalLength = 0;
                // Stop taking chunks once their total size passes 160000 bytes
                while (it.hasNext()) {
                    bg next = it.next();
                    if (!next.b()) {
                        totalLength += next.a().length;
                        if (totalLength > 160000) {
                            db.a(5, bl.b, StringDecoder.decode(""));
                            break;
                        }
                    }
                    count++;
                }
                size = count;
            } else {
                size = 0;
            }
            // The int y comes before the chunk count. The first size chunks of z are then written
            // raw, which relies on the list not changing between the counting loop and this loop.
            dataOutputStream.writeInt(reportBuilder.y);
            dataOutputStream.writeShort(size);
            for (int index = 0; index < size; index++) {
                dataOutputStream.write(list2.get(index).a());
            }
            // A zero int and three zero shorts fill fixed slots that carry no data.
            dataOutputStream.writeInt(0);
            dataOutputStream.writeShort(0);
            dataOutputStream.writeShort(0);
            dataOutputStream.writeShort(0);
            List<String> list3 = reportBuilder.v;
            // v has no null check, so the builder must supply it. Each tag is written as type byte
            // 2, an int byte length and the encoded bytes.
            dataOutputStream.writeShort(list3.size());
            for (String tag : list3) {
                // Starts empty so that, if the charset is unsupported, the tag is still written
                // with length 0.
                byte[] bytes = new byte[0];
                try {
                    bytes = tag.getBytes(StringDecoder.decode(""));
                } catch (UnsupportedEncodingException unused) {
                    db.a(6, bl.b, StringDecoder.decode(""));
                }
                dataOutputStream.writeByte(2);
                dataOutputStream.writeInt(bytes.length);
                dataOutputStream.write(bytes);
            }
            String extras = reportBuilder.A;
            if (!TextUtils.isEmpty(extras)) {
                // An odd number of parts means a leading short followed by whole long/int pairs;
                // for example, five parts give the short and two pairs. A part that fails to parse
                // throws NumberFormatException, which is not an IOException and so is not caught
                // below.
                String[] split = extras.split(StringDecoder.decode(""));
                if (split.length % 2 == 1) {
                    dataOutputStream.writeShort(Short.parseShort(split[0]));
                    // Remaining parts come in pairs of a long and an int
                    for (int part = 1; part < split.length - 1; part += 2) {
                        // Each pair is preceded by the short 1.
                        dataOutputStream.writeShort(1);
                        dataOutputStream.writeLong(Long.parseLong(split[part]));
                        dataOutputStream.writeInt(Integer.parseInt(split[part + 1]));
                    }
                } else {
                    // An even number of parts is logged and written as a zero count.
                    db.a(6, bl.b, StringDecoder.decode(""));
                    dataOutputStream.writeShort(0);
                }
            } else {
                dataOutputStream.writeShort(0);
            }
            // Set only after every write succeeds; an IOException is logged and rethrown, and a
            // stays unset.
            this.a = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            db.a(6, bl.b, "", e);
            throw e;
        } finally {
            em.a(dataOutputStream);
        }
    }

    public bl(byte[] bytes) {
        this.a = bytes;
    }

    /**
     * Serializer for bl: writes an int length and then the packed bytes, and reads them back in
     * the same order.
     */
    public static final class a implements dw {
        @Override
        public final void a(OutputStream outputStream, Object obj) throws IOException {
            bl packedRequest = (bl) obj;
            // A null stream or a null object writes nothing at all.
            if (outputStream != null && packedRequest != null) {
                DataOutputStream dataOutputStream = new SessionReportOutputStream(this, outputStream);
                // A null array is written as length 0, which the reader turns back into an
                // instance whose array is still null.
                dataOutputStream.writeInt(packedRequest.a == null ? 0 : packedRequest.a.length);
                if (packedRequest.a != null) {
                    dataOutputStream.write(packedRequest.a);
                }
                dataOutputStream.flush();
            }
        }

        @Override
        public final Object a(InputStream inputStream) throws IOException {
            if (inputStream == null) {
                return null;
            }
            DataInputStream dataInputStream = new SessionReportInputStream(this, inputStream);
            bl packedRequest = new bl((byte) 0);
            // A length of zero or less returns the instance with a left null.
            int length = dataInputStream.readInt();
            if (length <= 0) {
                return packedRequest;
            }
            byte[] bytes = new byte[length];
            // readFully waits for all length bytes and throws EOFException if the stream ends
            // first.
            dataInputStream.readFully(bytes);
            packedRequest.a = bytes;
            return packedRequest;
        }
    }
}
