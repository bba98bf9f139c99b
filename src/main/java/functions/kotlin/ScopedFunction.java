/*
 * Marker interface extending kotlin.Function with no members of its own.
 */
package functions.kotlin;

import kotlin.Function;

public interface ScopedFunction extends Function {
}
