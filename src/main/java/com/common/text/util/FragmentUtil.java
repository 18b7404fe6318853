/*
 * One static helper that concatenates any objects through StringBuilder.append, so a null part
 * appears as the text null.
 */
package com.common.text.util;

public final class FragmentUtil {
    /**
     * A StringBuilder holding the arguments in order.
     */
    public static StringBuilder build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
