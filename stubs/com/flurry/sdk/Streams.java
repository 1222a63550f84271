// Stand-ins for the stream wrappers of the analytics SDK's serializers (aw.a, bl.a, dp.a, bp.a, ReportBatch and
// JsonReportSerializer).
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class CallbackTryOutputStream extends DataOutputStream {
    CallbackTryOutputStream(aw.a outer, OutputStream out) {
        super(out);
    }
}

final class CallbackTryInputStream extends DataInputStream {
    CallbackTryInputStream(aw.a outer, InputStream in) {
        super(in);
    }
}

final class SessionReportOutputStream extends DataOutputStream {
    SessionReportOutputStream(bl.a outer, OutputStream out) {
        super(out);
    }
}

final class SessionReportInputStream extends DataInputStream {
    SessionReportInputStream(bl.a outer, InputStream in) {
        super(in);
    }
}

final class BlobOutputStream extends DataOutputStream {
    BlobOutputStream(dp.a outer, OutputStream out) {
        super(out);
    }
}

final class BlobInputStream extends DataInputStream {
    BlobInputStream(dp.a outer, InputStream in) {
        super(in);
    }
}

final class LegacyBatchInputStream extends DataInputStream {
    LegacyBatchInputStream(bp.a outer, InputStream in) {
        super(in);
    }
}

final class ReportBatchInputStream extends DataInputStream {
    ReportBatchInputStream(ReportBatch.ReportBatchSerializer outer, InputStream in) {
        super(in);
    }
}

final class ReportBatchOutputStream extends DataOutputStream {
    ReportBatchOutputStream(ReportBatch.ReportBatchSerializer outer, OutputStream out) {
        super(out);
    }
}

final class JsonReportOutputStream extends DataOutputStream {
    JsonReportOutputStream(JsonReportSerializer outer, OutputStream out) {
        super(out);
    }
}
