// Stand-ins for the parts that ReportStore names and nothing holds: a stored report's bytes
// (StoredReport) with the serializer of their list (ReportListSerializer), the id format of the device
// id (IdProvider) and the field ids of the build facts (FieldLimits, 1-based).
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

final class StoredReport {
    final byte[] data;

    StoredReport(byte[] data) {
        this.data = data;
    }

    static final class a implements dw<StoredReport> {
        @Override
        public void a(OutputStream out, StoredReport value) throws IOException {
            DataOutputStream data = new DataOutputStream(out);
            data.writeInt(value.data.length);
            data.write(value.data);
        }

        @Override
        public StoredReport a(InputStream in) throws IOException {
            DataInputStream data = new DataInputStream(in);
            byte[] bytes = new byte[data.readInt()];
            data.readFully(bytes);
            return new StoredReport(bytes);
        }
    }
}

final class ReportListSerializer implements dz<List<StoredReport>> {
    ReportListSerializer(ReportStore store) {
    }

    @Override
    public dw<List<StoredReport>> a(int version) {
        return new dv<>(new StoredReport.a());
    }
}

final class IdProvider {
    // the device id is the Android id (kind 2 among the ids)
    static int getFormatId() {
        return 2;
    }
}

final class FieldLimits {
    static final int model = 1, board = 2, buildId = 3, device = 4, product = 5, osVersion = 6;
}
