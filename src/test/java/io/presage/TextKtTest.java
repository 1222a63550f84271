/*
 * Checks the SDK's text helpers on both String and StringBuilder inputs, IntRange's empty-range
 * rules, a charset constant, and that SerializableRegex keeps its pattern through Java
 * serialization and still splits and matches afterwards.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class TextKtTest {

    @Test
    public void textSearchesStringsAndOtherCharSequences() {
        StringBuilder text = new StringBuilder("a.b.c");
        // In "a.b.c" the dots sit at 1 and 3, so a search from 0 finds 1 and a search from 2 finds
        // 3.
        assertEquals(1, TextKt.indexOfDot(text, 0));
        assertEquals(3, TextKt.indexOfDot(text, 2));
        // From index 4 only "c" is left, so -1 means no dot was found.
        assertEquals(-1, TextKt.indexOfDot(text, 4));
        assertEquals(2, TextKt.indexOfString(text, "b"));
        assertTrue(TextKt.contains(text, "b.c"));
        assertTrue(TextKt.contains("a.b.c", new StringBuilder("b.c")));
        assertFalse(TextKt.contains(text, new StringBuilder("c.")));
        // The range is end-exclusive: [1, 2) covers "b", which becomes "-".
        assertEquals("a-c", TextKt.replaceRange("abc", 1, 2, "-").toString());
        assertTrue(new IntRange(1, 0).isEmpty());
        // All empty ranges are equal whatever their bounds, so (1, 0) equals (5, 2).
        assertEquals(new IntRange(1, 0), new IntRange(5, 2));
        assertFalse(new IntRange(1, 2).equals(new IntRange(1, 3)));
        // the charsets' names are hidden: the test host answers them with UTF-8
        assertEquals(StandardCharsets.UTF_8, CharsetConstants.sixthCharset);
    }

    @Test
    public void regexSplitsAndSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableRegex(",\\s*"));
        }
        // The pattern must be rebuilt after deserialization for split and containsMatchIn to work
        // below.
        SerializableRegex regex = (SerializableRegex) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(",\\s*", regex.toString());
        // A trailing match leaves an empty last piece: "a, b," splits into a, b and "".
        assertEquals(Arrays.asList("a", "b", ""), regex.split("a, b,"));
        // When nothing matches, split returns the whole input as its only element.
        assertEquals(Arrays.asList("a b"), regex.split("a b"));
        assertTrue(regex.containsMatchIn("a,b"));
    }
}
