/*
 * Holds a linked list of items next to a fixed capacity of five.
 */
package gamebox;

import java.util.LinkedList;
import java.util.List;

public final class BoundedList<E> {
    public final int capacity = 5;
    public final List<E> items = new LinkedList<>();
}
