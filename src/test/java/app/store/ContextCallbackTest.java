/*
 * Checks that ContextCallback.INSTANCE, called as a raw Function1 so that null can be passed,
 * returns an empty list for the application Context and throws NullPointerException for null.
 */
package app.store;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextCallbackTest {
    @Test
    public void answersAnEmptyListForAContextAndThrowsForNull() {
        Function1 factory = ContextCallback.INSTANCE;
        assertTrue(((List) factory.invoke(RuntimeEnvironment.getApplication())).isEmpty());
        assertThrows(NullPointerException.class, () -> factory.invoke(null));
    }
}
