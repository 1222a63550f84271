// Stand-ins for the analytics SDK's bus events: connectivity (bx), ids ready (bt), ids changed (bu).
package com.flurry.sdk;

final class bx extends cu {
    final boolean a;

    bx(boolean connected) {
        super("");
        this.a = connected;
    }
}

final class bt extends cu {
    bt() {
        super("");
    }
}

final class bu extends cu {
    bu() {
        super("");
    }
}
