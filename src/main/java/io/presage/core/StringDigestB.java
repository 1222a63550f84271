package io.presage.core;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class StringDigestB extends HashDigester {
    @Override
    protected final String digest(byte[] value) {
        return HashUtils.digest(value,
                StringDecoder.decode(""));
    }
}
