package com.flurry.sdk;

final class bs$6 {
    static final int[] $SwitchMap$com$flurry$sdk$bs$a = new int[bs.a.values().length];
    static final int[] a_4;

    static {
        try {
            $SwitchMap$com$flurry$sdk$bs$a[bs.a.a.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$flurry$sdk$bs$a[bs.a.b.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$flurry$sdk$bs$a[bs.a.d_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$flurry$sdk$bs$a[bs.a.c.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$flurry$sdk$bs$a[bs.a.e.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        a_4 = new int[((ec.a) null).a().length];
        try {
            a_4[((ec.a) null).a - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
