/*
 * Stand-in for the SDK's remote-config (profig) client factory: the client posts the sync payload to
 * Endpoints.profigUrl() (this machine, see Endpoints).
 */
package io.presage;

import android.content.Context;

public final class ProfigClientFactory {

    private ProfigClientFactory() {
    }

    public static ProfigClient create(Context context) {
        final HeaderFactory headers = new HeaderFactory(new EnvironmentInfo(context));
        final RequestSender sender = new RequestSender();
        return payload -> sender.newCall(new HttpRequest(Endpoints.profigUrl(), "POST", payload.toString(), headers.primaryHeaders())).execute();
    }
}
