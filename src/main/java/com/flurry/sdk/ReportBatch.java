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

    ReportOrigin type;

    private long creationTime;
    Map<Long, Batch> entries;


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
    public ReportBatch(String sessionId, boolean hasSession, long startTime, long reportEndTime, ReportOrigin type, Map<Long, Batch> entries) {

        this.sessionId = sessionId;
        this.hasSession = hasSession;
        this.startTime = startTime;
        this.endTime = reportEndTime;
        this.type = type;
        this.creationTime = System.currentTimeMillis();
        this.entries = entries;

        if (entries != null) {
            for (Long batchId : entries.keySet()) {
                Batch batchEntry = entries.get(batchId);
                batchEntry.batch = this;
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
    public final List<Batch> getEntries() {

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

            cacheStream.writeShort(this.type.code);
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

                    Batch batchEntry = entries.get(batchId);

                    cacheStream.writeLong(batchId.longValue());
                    cacheStream.writeUTF(batchEntry.name);

                    cacheStream.writeShort(batchEntry.entries.size());

                    for (ReportEntry moduleEntry : batchEntry.entries) {

                        cacheStream.writeShort(moduleEntry.kind);
                        cacheStream.writeLong(moduleEntry.createdAt);
                        cacheStream.writeLong(moduleEntry.expiresAt);
                        cacheStream.writeBoolean(moduleEntry.completed);
                        cacheStream.writeShort(moduleEntry.errorCount);
                        cacheStream.writeShort(moduleEntry.status.code);

                        if (((moduleEntry.errorCount < 200) || (moduleEntry.errorCount >= 400)) && moduleEntry.statusMessage != null) {

                            byte[] byteMessage = moduleEntry.statusMessage.getBytes();

                            cacheStream.writeShort(byteMessage.length);
                            cacheStream.write(byteMessage);
                        }

                        cacheStream.writeShort(moduleEntry.attempts);
                        cacheStream.writeInt((int) moduleEntry.elapsedTime);
                    }
                }
            }

            return memoryStream.toByteArray();

        } catch (IOException e) {
            Logger.log(6, TAG, StringDecoder.decode(""), e);
            throw e;
        } finally {
            IoUtils.closeQuietly(cacheStream);
        }
    }

    /**
     * Serializer for {@link ReportBatch} objects.
     * <p>
     * Handles reading and writing of report batches to streams.
     * Uses an internal {@code ListCodec} to serialize associated {@link Batch} entries.
     * </p>
     */
    public static final class ReportBatchSerializer implements Serializer {

        ListCodec<Batch> entrySerializer = new ListCodec<> (new Batch.Serializer());

        /**
         * Reads a {@code ReportBatch} from the given input stream.
         *
         * @param inputStream The stream to read from.
         * @return A reconstructed {@code ReportBatch} instance, or {@code null} if the stream is {@code null}.
         * @throws IOException if reading fails.
         */
        @SuppressLint("UseSparseArrays")
        @Override
        public final Object read(InputStream inputStream) throws IOException {

            if (inputStream == null) {
                return null;
            }

            DataInputStream cacheStream = new ReportBatchInputStream (this, inputStream);

            long start = cacheStream.readLong();
            long creation = cacheStream.readLong();
            long end = cacheStream.readLong();

            ReportOrigin type = ReportOrigin.fromValue(cacheStream.readInt());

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

            List<Batch> entries = this.entrySerializer.readList(inputStream);

            if (entries != null) {

                cacheEntry.entries = new HashMap<>();

                for (Batch batch : entries) {

                    batch.batch = cacheEntry;
                    cacheEntry.entries.put(batch.id, batch);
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
        public final void write(OutputStream outputStream, Object object) throws IOException {

            ReportBatch cacheEntry = (ReportBatch) object;

            if ((outputStream != null) && (cacheEntry != null)) {

                DataOutputStream cacheStream = new ReportBatchOutputStream (this, outputStream);

                cacheStream.writeLong(cacheEntry.startTime);
                cacheStream.writeLong(cacheEntry.creationTime);
                cacheStream.writeLong(cacheEntry.endTime);

                cacheStream.writeInt(cacheEntry.type.code);

                cacheStream.writeBoolean(cacheEntry.hasSession);
                cacheStream.writeInt(cacheEntry.version);
                cacheStream.writeUTF((cacheEntry.sessionId != null) ? cacheEntry.sessionId : "");
                cacheStream.writeInt(cacheEntry.entryCount);
                cacheStream.writeInt(cacheEntry.completedCount.intValue());

                cacheStream.flush();

                this.entrySerializer.write(outputStream, cacheEntry.getEntries());
            }
        }
    }
}
