/*
 * Checks how FilterPredicate behaves for id 0 and id 1: with 0 it compares the tested object to
 * the given target, with 1 it defers to a ScannerActions built from an address reference.
 */
package org.apache.tika.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import valvono.plugin.ScannerActions;

@RunWith(RobolectricTestRunner.class)
public class FilterPredicateTest {
    @Test
    public void id0_equalsTargetString() {
        assertTrue(new FilterPredicate("b", 0).test("b"));
        // A null input tests false rather than throwing.
        assertFalse(new FilterPredicate("b", 0).test(null));
    }

    @Test
    public void otherId_takesScannerActionsVerdict() {
        Ref.ObjectRef<String> address = new Ref.ObjectRef<>();
        address.element = "00:11:22:33:44:55";
        FilterPredicate wanted = new FilterPredicate(new ScannerActions(address, 5), 1);
        // A device whose address matches the referenced string passes; one differing only in the
        // last byte fails.
        assertTrue(wanted.test(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        assertFalse(wanted.test(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")));
    }
}
