package io.presage;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/** The host answers the SDK's hidden charset name (CharsetConstants) with UTF-8, as its text is UTF-8. */
public class HiddenCharsetProvider extends CharsetProvider {

    @Override
    public Iterator<Charset> charsets() {
        return Collections.emptyIterator();
    }

    @Override
    public Charset charsetForName(String name) {
        return name.isEmpty() ? StandardCharsets.UTF_8 : null;
    }
}
