/*
 * Identity pass-through: decode returns its argument, so callers get back exactly the literal they
 * passed.
 */
package instagram.photolikes.frames.real.followers.insta.likes;

/**
 * Where the app's text was hidden, its callers hand the hidden form here; nothing is decoded,
 * the argument comes back unchanged.
 */
public final class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
