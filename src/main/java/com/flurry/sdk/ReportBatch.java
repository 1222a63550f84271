package com.flurry.sdk;

import android.annotation.SuppressLint;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * A set of {@link Batch} entries keyed by id, together with session information,
 * start, end and creation times and the origin of the report.
 * <p>
 *     The batch counts how many of its entries are complete, can be serialized to bytes,
 *     and can be persisted and restored through {@link ReportBatchSerializer}.
 * </p>
 */
public final class ReportBatch {

    private static final String TAG = ReportStore.class.getName();

    public String sessionId;
    public long startTime;

    private long endTime;
    int version;
    private boolean hasSession;
    private int entryCount;

    bd type;

    private long creationTime;
    Map<Long, av> entries;


    private AtomicInteger completedCount;

    /**
     * Constructs a new {@code ReportBatch}.
     *
     * @param sessionId       The session identifier.
     * @param hasSession      Whether session information is written with the batch.
     * @param startTime       The start time of the batch.
     * @param reportEndTime   The end time of the batch.
     * @param type            The origin of the report.
     * @param entries         A pre-built map of entries (can be {@code null}).
     */
    public ReportBatch(String sessionId, boolean hasSession, long startTime, long reportEndTime, bd type, Map<Long, av> entries) {

        this.sessionId = sessionId;
        this.hasSession = hasSession;
        this.startTime = startTime;
        this.endTime = reportEndTime;
        this.type = type;
        this.creationTime = System.currentTimeMillis();
        this.entries = entries;

        if (entries != null) {
            for (Long batchId : entries.keySet()) {
                av batchEntry = entries.get(batchId);
                batchEntry.g = this;
            }

            entryCount = entries.size();
        } else {
            entryCount = 0;
        }

        completedCount = new AtomicInteger(0);
    }

    /**
     * Returns the list of entries in this batch.
     *
     * @return A list of {@link Batch} objects, or an empty list if none.
     */
    public final List<av> getEntries() {

        if (entries != null) {
            return new ArrayList<>(entries.values());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Returns {@code true} if all report entries in this batch are marked as complete.
     *
     * @return {@code true} if complete, {@code false} otherwise
     */
    public final synchronized boolean isComplete() {

        // Return true if size is empty or the completedCount is >= the entryCount
        return this.completedCount.intValue() >= this.entryCount;
    }

    /**
     * Increments the count of completed entries.
     * <p>
     * Should be called each time a report entry in this batch is finished.
     * </p>
     */
    public final synchronized void markEntryComplete() {

        this.completedCount.incrementAndGet();
    }

    /**
     * Serializes the {@code ReportBatch} into a byte array.
     *
     * @return A byte array representing this batch.
     * @throws IOException if serialization fails.
     */
    public final byte[] toBytes() throws IOException {

        DataOutputStream cacheStream = null;

        try {

            ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
            cacheStream = new DataOutputStream(memoryStream);

            cacheStream.writeShort(this.type.e);
            cacheStream.writeLong(this.startTime);
            cacheStream.writeLong(this.endTime);
            cacheStream.writeBoolean(this.hasSession);

            if (this.hasSession) {

                cacheStream.writeShort(this.version);
                cacheStream.writeUTF(this.sessionId);
            }
            cacheStream.writeShort(this.entries != null ? this.entries.size() : 0);

            if (this.entries != null) {

                for (Long batchId : entries.keySet()) {

                    av batchEntry = entries.get(batchId);

                    cacheStream.writeLong(batchId.longValue());
                    cacheStream.writeUTF(batchEntry.l);

                    cacheStream.writeShort(batchEntry.f.size());

                    for (aw moduleEntry : batchEntry.f) {

                        cacheStream.writeShort(moduleEntry.a);
                        cacheStream.writeLong(moduleEntry.b);
                        cacheStream.writeLong(moduleEntry.c);
                        cacheStream.writeBoolean(moduleEntry.d);
                        cacheStream.writeShort(moduleEntry.e);
                        cacheStream.writeShort(moduleEntry.f.e);

                        if (((moduleEntry.e < 200) || (moduleEntry.e >= 400)) && moduleEntry.g != null) {

                            byte[] byteMessage = moduleEntry.g.getBytes();

                            cacheStream.writeShort(byteMessage.length);
                            cacheStream.write(byteMessage);
                        }

                        cacheStream.writeShort(moduleEntry.h);
                        cacheStream.writeInt((int) moduleEntry.k);
                    }
                }
            }

            return memoryStream.toByteArray();

        } catch (IOException e) {
            db.a(6, TAG, StringDecoder.decode(""), e);
            throw e;
        } finally {
            em.a(cacheStream);
        }
    }

    /**
     * Serializer for {@link ReportBatch} objects.
     * <p>
     * Handles reading and writing of report batches to streams.
     * Uses an internal {@code ListCodec} to serialize associated {@link Batch} entries.
     * </p>
     */
    public static final class ReportBatchSerializer implements dw {

        dv<av> entrySerializer = new dv<> (new av.a());

        /**
         * Reads a {@code ReportBatch} from the given input stream.
         *
         * @param inputStream The stream to read from.
         * @return A reconstructed {@code ReportBatch} instance, or {@code null} if the stream is {@code null}.
         * @throws IOException if reading fails.
         */
        @SuppressLint("UseSparseArrays")
        @Override
        public final Object a(InputStream inputStream) throws IOException {

            if (inputStream == null) {
                return null;
            }

            DataInputStream cacheStream = new ReportBatchInputStream (this, inputStream);

            long start = cacheStream.readLong();
            long creation = cacheStream.readLong();
            long end = cacheStream.readLong();

            bd type = bd.a(cacheStream.readInt());

            boolean hasSession = cacheStream.readBoolean();
            int version = cacheStream.readInt();
            String sessionId = cacheStream.readUTF();
            int entryCount = cacheStream.readInt();
            int completedCount = cacheStream.readInt();
            ReportBatch cacheEntry = new ReportBatch(sessionId, hasSession, start, end, type, null);
            cacheEntry.creationTime = creation;
            cacheEntry.version = version;
            cacheEntry.entryCount = entryCount;
            cacheEntry.completedCount = new AtomicInteger(completedCount);

            List<av> entries = this.entrySerializer.a(inputStream);

            if (entries != null) {

                cacheEntry.entries = new HashMap<>();

                for (av batch : entries) {

                    batch.g = cacheEntry;
                    cacheEntry.entries.put(batch.a, batch);
                }
            }

            return cacheEntry;
        }

        /**
         * Writes a {@code ReportBatch} to the given output stream.
         *
         * @param outputStream The stream to write to.
         * @param object The {@code ReportBatch} to serialize.
         * @throws IOException if writing fails.
         */
        @Override
        public final void a(OutputStream outputStream, Object object) throws IOException {

            ReportBatch cacheEntry = (ReportBatch) object;

            if ((outputStream != null) && (cacheEntry != null)) {

                DataOutputStream cacheStream = new ReportBatchOutputStream (this, outputStream);

                cacheStream.writeLong(cacheEntry.startTime);
                cacheStream.writeLong(cacheEntry.creationTime);
                cacheStream.writeLong(cacheEntry.endTime);

                cacheStream.writeInt(cacheEntry.type.e);

                cacheStream.writeBoolean(cacheEntry.hasSession);
                cacheStream.writeInt(cacheEntry.version);
                cacheStream.writeUTF((cacheEntry.sessionId != null) ? cacheEntry.sessionId : "");
                cacheStream.writeInt(cacheEntry.entryCount);
                cacheStream.writeInt(cacheEntry.completedCount.intValue());

                cacheStream.flush();

                this.entrySerializer.a(outputStream, cacheEntry.getEntries());
            }
        }
    }
}
