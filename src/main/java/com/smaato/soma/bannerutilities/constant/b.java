/*
 * Holds string constants that are decoded once, in declaration order, when the class is first
 * initialized. All fields are final except m and n. The long b, declared last, is parsed from a
 * decoded string with Integer.parseInt, so its value must fit in an int before it is widened. If
 * parsing throws during class initialization, the class fails to load and none of these constants
 * can be read.
 */
package com.smaato.soma.bannerutilities.constant;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class b {
    /**
     * Each value comes from a StringDecoder call at class load, so code reading these pays no
     * decoding cost later.
     */
    public static final String a = StringDecoder.decode("");
    public static final String c = StringDecoder.decode("");
    public static final String d = StringDecoder.decode("");
    public static final String e = StringDecoder.decode("");
    public static final String f = StringDecoder.decode("");
    public static final String g = StringDecoder.decode("");
    public static final String h = StringDecoder.decode("");
    public static final String i = StringDecoder.decode("");
    public static final String j = StringDecoder.decode("");
    public static final String k = StringDecoder.decode("");
    public static final String l = StringDecoder.decode("");
    /**
     * Not final, unlike its neighbours, so any code can replace this value at runtime, and every
     * later reader sees the new one.
     */
    public static String m = StringDecoder.decode("");
    /**
     * Also mutable and shared process-wide, like m; a change here affects every user of the class.
     */
    public static String n = StringDecoder.decode("");
    public static final String o = StringDecoder.decode("");
    public static final String p = StringDecoder.decode("");
    public static final String q = StringDecoder.decode("");
    public static final String r = StringDecoder.decode("");
    public static final String s = StringDecoder.decode("");
    public static final String t = StringDecoder.decode("");
    public static final String u = StringDecoder.decode("");
    public static final String v = StringDecoder.decode("");
    public static final String w = StringDecoder.decode("");
    public static final String x = StringDecoder.decode("");
    public static final String y = StringDecoder.decode("");
    public static final String z = StringDecoder.decode("");
    public static final String A = StringDecoder.decode("");
    public static final String B = StringDecoder.decode("");
    public static final String C = StringDecoder.decode("");
    public static final String D = StringDecoder.decode("");
    public static final String E = StringDecoder.decode("");
    public static final String F = StringDecoder.decode("");
    public static final String G = StringDecoder.decode("");
    public static final String H = StringDecoder.decode("");
    public static final String I = StringDecoder.decode("");
    public static final String J = StringDecoder.decode("");
    public static final String K = StringDecoder.decode("");
    public static final String L = StringDecoder.decode("");
    public static final String M = StringDecoder.decode("");
    public static final String N = StringDecoder.decode("");
    public static final String O = StringDecoder.decode("");
    // Decoded number with the matched characters stripped before parsing.
    public static final long b = Integer.parseInt(StringDecoder.decode("").replaceAll(StringDecoder.decode(""), ""));
}
