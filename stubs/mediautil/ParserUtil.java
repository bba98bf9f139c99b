// Stands in for the media library's URI helper: resolves a reference against a base URI (RFC 3986, section 5.2).
package mediautil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParserUtil {
    // RFC 3986 appendix B: 1 "scheme:", 3 "//authority", 5 path, 6 "?query", 8 "#fragment".
    private static final Pattern URI = Pattern.compile("(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");

    public static String resolveUriString(String baseUri, String referenceUri) {
        Matcher base = URI.matcher(baseUri);
        Matcher reference = URI.matcher(referenceUri);
        base.matches();
        reference.matches();
        String scheme = reference.group(1) != null ? reference.group(1) : base.group(1);
        String authority = reference.group(3);
        String path = reference.group(5);
        String query = reference.group(6);
        if (reference.group(1) != null || authority != null) {
            path = removeDotSegments(path);
        } else {
            authority = base.group(3);
            String basePath = base.group(5);
            if (path.isEmpty()) {
                path = basePath;
                if (query == null) {
                    query = base.group(6);
                }
            } else if (path.startsWith("/")) {
                path = removeDotSegments(path);
            } else if (authority != null && basePath.isEmpty()) {
                path = removeDotSegments("/" + path);
            } else {
                path = removeDotSegments(basePath.substring(0, basePath.lastIndexOf('/') + 1) + path);
            }
        }
        return part(scheme) + part(authority) + path + part(query) + part(reference.group(8));
    }

    private static String part(String part) {
        return part == null ? "" : part;
    }

    // RFC 3986 section 5.2.4.
    private static String removeDotSegments(String path) {
        StringBuilder output = new StringBuilder();
        String input = path;
        while (!input.isEmpty()) {
            if (input.startsWith("../")) {
                input = input.substring(3);
            } else if (input.startsWith("./") || input.startsWith("/./")) {
                input = input.substring(2);
            } else if (input.equals("/.")) {
                input = "/";
            } else if (input.startsWith("/../") || input.equals("/..")) {
                input = input.length() == 3 ? "/" : input.substring(3);
                output.setLength(Math.max(output.lastIndexOf("/"), 0));
            } else if (input.equals(".") || input.equals("..")) {
                input = "";
            } else {
                int end = input.indexOf('/', 1);
                end = end == -1 ? input.length() : end;
                output.append(input, 0, end);
                input = input.substring(end);
            }
        }
        return output.toString();
    }
}
