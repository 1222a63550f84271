package io.presage.core;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class EncodedStrings {
    public final static class KeyGroupOne {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupTwo {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyQuaternary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupThree {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupFour {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupFive {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupSix {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupSeven {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupEight {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupNine {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupTen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupEleven {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupTwelve {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupThirteen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupFourteen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupFifteen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupSixteen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyQuaternary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupSeventeen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyQuaternary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyQuinary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySenary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupEighteen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyTertiary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyQuaternary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyQuinary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySenary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySeptenary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyOctonary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyNonary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keyDenary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupNineteen {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }

    public final static class KeyGroupTwenty {
        public static final String keyPrimary = StringResolver.resolve(StringDecoder.decode(""));
        public static final String keySecondary = StringResolver.resolve(StringDecoder.decode(""));

        // Triggers static initialization of this class
        public static void initialize() {}
    }
}
