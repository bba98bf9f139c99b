/*
 * Predicate that, depending on id, either tests a string for equality with the stored target or
 * delegates to a ScannerActions callback.
 */
package org.apache.tika.utils;

import valvono.plugin.ScannerActions;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int id;
    public final Object target;

    public FilterPredicate(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.id) {
            case 0:
                return ((String) this.target).equals((String) obj);
            default:
                // The callback's result is unboxed, so a null result throws NullPointerException.
                return (Boolean) ((ScannerActions) this.target).invoke(obj);
        }
    }
}
