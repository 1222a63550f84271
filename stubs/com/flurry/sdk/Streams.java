// Stand-ins for the analytics SDK's serializers' stream wrappers (split-outs of aw.a, bl.a, dp.a and bp.a).
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class aw$a$1 extends DataOutputStream {
    aw$a$1(aw.a outer, OutputStream out) {
        super(out);
    }
}

final class aw$a$2 extends DataInputStream {
    aw$a$2(aw.a outer, InputStream in) {
        super(in);
    }
}

final class bl$a$1 extends DataOutputStream {
    bl$a$1(bl.a outer, OutputStream out) {
        super(out);
    }
}

final class bl$a$2 extends DataInputStream {
    bl$a$2(bl.a outer, InputStream in) {
        super(in);
    }
}

final class dp$a$1 extends DataOutputStream {
    dp$a$1(dp.a outer, OutputStream out) {
        super(out);
    }
}

final class dp$a$2 extends DataInputStream {
    dp$a$2(dp.a outer, InputStream in) {
        super(in);
    }
}

final class bp$a$1 extends DataInputStream {
    bp$a$1(bp.a outer, InputStream in) {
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
