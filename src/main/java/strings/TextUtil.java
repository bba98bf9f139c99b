package strings;

/**
 * Shared tail of the toString builders.
 */
public final class TextUtil {
    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
