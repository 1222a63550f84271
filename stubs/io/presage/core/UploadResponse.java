/*
 * Stand-in for the SDK's HTTP answer: its status and body.
 */
package io.presage.core;

public final class UploadResponse {

    final int code;

    final byte[] body;

    UploadResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
