/*
 * A static helper that appends several strings to one StringBuilder in a single call.
 */
package app.util;

/**
 * String building shared by the path helpers.
 */
public final class TextAppender {

    /**
     * Appends each part to builder in the order given.
     */
    public static void appendAll(StringBuilder builder, String... parts) {
        // With no parts the builder is unchanged, and a null part is appended as the text "null".
        for (String part : parts)
            builder.append(part);
    }
}
