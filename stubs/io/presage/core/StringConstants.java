/*
 * Stand-in for the SDK's table of its hidden strings (keys, names, channel ids, system property names): each is hidden,
 * StringDecoder.decode("").
 */
package io.presage.core;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class StringConstants {

    public static final class StringSet07 {
        public static final String textOne = StringDecoder.decode(""),
            textTwo = StringDecoder.decode(""),
            textThree = StringDecoder.decode(""),
            textFour = StringDecoder.decode(""),
            textFive = StringDecoder.decode(""),
            textSix = StringDecoder.decode(""),
            textSeven = StringDecoder.decode(""),
            textEight = StringDecoder.decode(""),
            textNine = StringDecoder.decode(""),
            textTen = StringDecoder.decode(""),
            textEleven = StringDecoder.decode(""),
            textTwelve = StringDecoder.decode(""),
            textThirteen = StringDecoder.decode("");
    }

    public static final class StringSet04 {
        public static final String textOne = StringDecoder.decode(""),
            textTwo = StringDecoder.decode(""),
            textThree = StringDecoder.decode(""),
            textFour = StringDecoder.decode("");
    }

    public static final class StringSet05 {
        public static final String textOne = StringDecoder.decode(""),
            textTwo = StringDecoder.decode(""),
            textThree = StringDecoder.decode("");
    }

    public static final class DecodedStringTripleB {
        public static final String value1 = StringDecoder.decode(""),
            value2 = StringDecoder.decode(""),
            value3 = StringDecoder.decode("");
    }

    public static final class DecodedStringTripleAlt {
        public static final String value1 = StringDecoder.decode(""),
            value2 = StringDecoder.decode(""),
            value3 = StringDecoder.decode("");
    }

    public static final class ChannelKeys {
        public static final String key1 = StringDecoder.decode("");
    }

    public static final class ConstantsBlockA {
        public static final String encodedText1 = StringDecoder.decode(""),
            encodedText2 = StringDecoder.decode(""),
            encodedText3 = StringDecoder.decode(""),
            encodedText4 = StringDecoder.decode(""),
            encodedText5 = StringDecoder.decode(""),
            encodedText6 = StringDecoder.decode(""),
            encodedText7 = StringDecoder.decode(""),
            encodedText8 = StringDecoder.decode(""),
            encodedText9 = StringDecoder.decode(""),
            encodedText10 = StringDecoder.decode(""),
            encodedText11 = StringDecoder.decode("");
    }
}
