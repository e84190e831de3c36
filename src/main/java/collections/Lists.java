/*
 * Wraps the arguments in a fixed-size list from Arrays.asList, so set works but add and remove
 * throw.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public abstract class Lists {
    public static List listOf(Object... elements) {
        return Arrays.asList(elements);
    }
}
