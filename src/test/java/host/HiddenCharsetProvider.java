/*
 * A charset provider that lists no charsets and resolves only the empty name, to UTF-8, so lookups
 * by any real name still reach the JDK's own charsets.
 */
package host;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/** The test host answers the code's hidden charset names (an empty name) with UTF-8. */
public class HiddenCharsetProvider extends CharsetProvider {

    @Override
    public Iterator<Charset> charsets() {
        // Empty, so this provider adds nothing to what Charset.availableCharsets reports.
        return Collections.emptyIterator();
    }

    @Override
    public Charset charsetForName(String name) {
        return name.isEmpty() ? StandardCharsets.UTF_8 : null;
    }
}
