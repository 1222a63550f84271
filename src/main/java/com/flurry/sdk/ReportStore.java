package com.flurry.sdk;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * Manages the storage and delivery of report batches.
 * <p>
 *     This singleton handles writing batches to local storage and sending the stored
 *     reports, clearing them once delivery succeeds.
 * </p>
 */
public class ReportStore {

    public static final String TAG = "com.flurry.sdk.ba";
    private static ReportStore instance;

    private ct<List<StoredReport>> store;
    private List<StoredReport> reports;

    private boolean reportingEnabled;

    public String baseUrl;

    private ReportStore() {}

    /**
     * Returns the singleton instance of {@code ReportStore}, initializing if necessary.
     * <p>
     *     Loads any previously stored reports and reads the reporting flag from the current settings.
     * </p>
     *
     * @return The singleton {@code ReportStore} instance.
     */
    public static synchronized ReportStore getInstance() {
        if (instance == null) {
            instance = new ReportStore();
            File storeFile = ck.a().a.getFileStreamPath(StringDecoder.decode("") + Long.toString(em.g(ck.a().b),16));
            instance.store = new ct<> (
                    storeFile,
                    StringDecoder.decode(""),
                    1,
                    new ReportListSerializer (instance)
            );

            instance.reportingEnabled = ((Boolean)eg.a().a(StringDecoder.decode(""), Boolean.class)).booleanValue();
            db.a(4, TAG, StringDecoder.decode("") + instance.reportingEnabled);
            instance.reports = instance.store.a();

            if (instance.reports == null) {
                instance.reports = new ArrayList<>();
            }
        }

        return instance;
    }

    /**
     * Sends a serialized report via HTTP.
     * <p>
     *     If the agent is disabled or the data is null or empty, the method logs and exits early.
     *     Upon success, the reports that were sent are cleared from storage.
     * </p>
     *
     * @param data The byte array representing the report batch payload.
     */
    private synchronized void send(byte[] data) {

        if (!this.reportingEnabled) {

            db.a(5, TAG, StringDecoder.decode(""));
            return;

        } else if ((data == null) || (data.length == 0)) {

            db.a(3, TAG, StringDecoder.decode(""));
            return;
        }

        String baseUrl;

        if (this.baseUrl != null) {
            baseUrl = this.baseUrl;
        } else {
            baseUrl = StringDecoder.decode("");
        }

        db.a(4, TAG, StringDecoder.decode("") + Arrays.toString(data) + StringDecoder.decode("") + baseUrl);

        final List<StoredReport> sent = new ArrayList<>(this.reports);
        di cacheRequest = new di();
        cacheRequest.g = baseUrl;
        cacheRequest.u = 100000;
        cacheRequest.h = dk.a.c;
        cacheRequest.followRedirects = true;

        cacheRequest.a(StringDecoder.decode(""), StringDecoder.decode(""));
        cacheRequest.c = new ds();
        cacheRequest.b = data;
        cacheRequest.a = new di.a () {

            @Override
            public final void a(di cacheRequest, Object obj) {

                int responseCode = cacheRequest.q;

                if (responseCode > 0) {

                    if ((responseCode >= 200) && (responseCode < 300)) {

                        db.a(3, ReportStore.TAG, StringDecoder.decode("") + String.valueOf(responseCode));

                        synchronized (ReportStore.this) {
                            reports.removeAll(sent);
                            store.a(reports);
                        }

                    } else {

                        db.a(3, ReportStore.TAG, StringDecoder.decode("") + String.valueOf(responseCode));
                    }
                } else {

                    db.e(ReportStore.TAG, StringDecoder.decode("") + String.valueOf(responseCode));
                }
            }
        };

        cg.a().a(this, cacheRequest);
    }

    /**
     * Serializes the stored report batches into a byte array.
     * <p>
     *     The report consists of:
     *     <ul>
     *         <li>Header values</li>
     *         <li>Timestamp</li>
     *         <li>Key and device info</li>
     *         <li>Analytics settings</li>
     *         <li>Build fields</li>
     *         <li>The stored reports</li>
     *         <li>CRC32 checksum for validation</li>
     *     </ul>
     *     An empty array is returned when no reports are stored.
     * </p>
     *
     * @return A byte array containing the serialized report batch.
     * @throws IOException If serialization fails.
     */
    private byte[] serializeReports() throws IOException {

        DataOutputStream cacheStream = null;

        try {

            ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
            cacheStream = new DataOutputStream(memoryStream);

            if ((this.reports == null) || this.reports.isEmpty()) {
                return memoryStream.toByteArray();
            }

            cacheStream.writeShort(1);
            cacheStream.writeShort(1);
            cacheStream.writeLong(System.currentTimeMillis());

            cacheStream.writeUTF(ck.a().b);

            cacheStream.writeUTF(cb.a().e());
            cacheStream.writeShort(IdProvider.getFormatId());
            cacheStream.writeShort(3);
            cb.a();
            cacheStream.writeUTF(cb.c());
            cacheStream.writeBoolean(bs.a().f());

            List<ag> indexes = new ArrayList<> ();

            for (Map.Entry<ca, byte[]> settings : Collections.unmodifiableMap(bs.a().ids).entrySet()) {

                ag index = new ag();
                index.a = settings.getKey().kind;

                if ((settings.getKey()).e) {

                    index.b = new String (settings.getValue());

                } else {
                    index.b = em.b(settings.getValue());
                }

                indexes.add(index);
            }

            cacheStream.writeShort(indexes.size());

            for (ag index : indexes) {

                cacheStream.writeShort(index.a);
                byte[] byteValue = index.b.getBytes();
                cacheStream.writeShort(byteValue.length);
                cacheStream.write(byteValue);
            }

            cacheStream.writeShort(6);

            cacheStream.writeShort(FieldLimits.model - 1);
            cacheStream.writeUTF(Build.MODEL);

            cacheStream.writeShort(FieldLimits.board - 1);
            cacheStream.writeUTF(Build.BOARD);

            cacheStream.writeShort(FieldLimits.buildId - 1);
            cacheStream.writeUTF(Build.ID);

            cacheStream.writeShort(FieldLimits.device - 1);
            cacheStream.writeUTF(Build.DEVICE);

            cacheStream.writeShort(FieldLimits.product - 1);
            cacheStream.writeUTF(Build.PRODUCT);

            cacheStream.writeShort(FieldLimits.osVersion - 1);
            cacheStream.writeUTF(Build.VERSION.RELEASE);

            cacheStream.writeShort(this.reports.size());

            for (StoredReport storedReport : this.reports) {
                cacheStream.write(storedReport.data);
            }

            byte[] byteReport = memoryStream.toByteArray();
            CRC32 crc32 = new CRC32();
            crc32.update(byteReport);

            cacheStream.writeInt((int) crc32.getValue());

            return memoryStream.toByteArray();

        } catch (IOException ioException) {

            db.a(6, TAG, StringDecoder.decode(""), ioException);
            throw ioException;

        } finally {
            em.a(cacheStream);
        }
    }

    /**
     * Adds a new report batch to the storage queue.
     * <p>
     *     The batch is serialized and saved to local storage. This method does not send the report
     *     immediately; use {@link #flush()} to transmit.
     * </p>
     *
     * @param batch The {@link ReportBatch} to add.
     */
    public final synchronized void addBatch(ReportBatch batch) {

        try {
            final StoredReport storedReport = new StoredReport(batch.toBytes());
            this.reports.add(storedReport);
            db.a(4, TAG, StringDecoder.decode(""));
            this.store.a(this.reports);

        } catch (IOException ioException) {
            db.a(6, TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Flushes the stored reports to the server.
     * <p>
     *     Serializes all stored reports and sends them via HTTP. Nothing is sent if no reports are stored
     *     or if the agent is disabled.
     * </p>
     */
    public final synchronized void flush() {

        try {
            byte[] byteReport = serializeReports();
            send(byteReport);

        } catch (IOException ioException) {
            db.a(6, TAG, StringDecoder.decode(""));
        }
    }
}
