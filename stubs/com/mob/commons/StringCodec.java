// Stand-in for MobSDK (com.mob): the SDK's hidden-string decoder. No decoder here: the text is
// handed back as it is.
package com.mob.commons;

public class StringCodec {
    public static String decode(String text) {
        return text;
    }
}
