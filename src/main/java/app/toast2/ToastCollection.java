/*
 * Keeps toasts sorted by the comparator in a growable array, inserting each new one by shifting
 * the greater ones right, so the head is the least element at insertion time. Every public method
 * except iterator() locks the collection, and the iterator's constructor takes the same lock to
 * copy the queue.
 */
package app.toast2;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Toast queue kept in order by its comparator: {@code elements[0]} is shown first and
 * {@code elements[1]} is the one waiting next; {@code count} is the number queued.
 */
public class ToastCollection<E> implements Iterable<E> {

    public final Comparator<? super E> comparator;

    /**
     * Starts with room for 8 and doubles when full: the ninth offer grows it to 16.
     */
    public Object[] elements = new Object[8];

    public int count;

    public ToastCollection(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }

    @SuppressWarnings("unchecked")
    public synchronized boolean offer(E e) {
        // Null is refused with false rather than stored.
        if (e == null) {
            return false;
        }
        if (count == elements.length) {
            Object[] grown = new Object[elements.length * 2];
            System.arraycopy(elements, 0, grown, 0, count);
            elements = grown;
        }
        // Walks back from the tail only while the new toast compares strictly less, so a toast
        // equal to queued ones lands after them and ties keep their arrival order. Positions are
        // decided only here and are not revisited later.
        int at = count;
        while (at > 0 && comparator.compare(e, (E) elements[at - 1]) < 0) {
            elements[at] = elements[at - 1];
            at--;
        }
        elements[at] = e;
        count++;
        return true;
    }

    @SuppressWarnings("unchecked")
    public synchronized E peek() {
        return count == 0 ? null : (E) elements[0];
    }

    public synchronized E poll() {
        E head = peek();
        if (count > 0) {
            removeAt(0);
        }
        return head;
    }

    public synchronized boolean remove(Object o) {
        for (int i = 0; i < count; i++) {
            // Matches by identity, not equals(), and removes only the first hit.
            if (elements[i] == o) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isEmpty() {
        return count == 0;
    }

    private void removeAt(int i) {
        // Shifts the tail one slot left and clears the freed last slot, so the array keeps no
        // stale reference.
        System.arraycopy(elements, i + 1, elements, i, count - i - 1);
        elements[--count] = null;
    }

    @Override
    public Iterator<E> iterator() {
        return new ToastIterator();
    }

    /**
     * Walks a copy of the queue, so toasts may be removed while iterating.
     */
    public class ToastIterator implements Iterator<E> {

        private final Object[] snapshot;

        private int next;

        ToastIterator() {
            synchronized (ToastCollection.this) {
                snapshot = new Object[count];
                System.arraycopy(elements, 0, snapshot, 0, count);
            }
        }

        @Override
        public boolean hasNext() {
            return next < snapshot.length;
        }

        @SuppressWarnings("unchecked")
        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return (E) snapshot[next++];
        }
    }
}
