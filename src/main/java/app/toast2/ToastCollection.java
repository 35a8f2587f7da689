package app.toast2;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Binary-heap priority queue of toasts; {@code elements[0]} is the head, {@code count} the size.
 */
public class ToastCollection<T> extends AbstractQueue<T> {
    public Object[] elements = new Object[8];
    public int count;
    public final Comparator<? super T> comparator;

    public ToastCollection(Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public boolean offer(T t) {
        if (t == null) throw new NullPointerException();
        if (count >= elements.length) elements = Arrays.copyOf(elements, elements.length * 2);
        siftUp(count, t);
        count++;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T peek() {
        return count == 0 ? null : (T) elements[0];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T poll() {
        if (count == 0) return null;
        T head = (T) elements[0];
        removeAt(0);
        return head;
    }

    @Override
    public boolean remove(Object o) {
        if (o == null) return false;
        for (int i = 0; i < count; i++) {
            if (o.equals(elements[i])) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Iterator<T> iterator() {
        return new ToastIterator();
    }

    @SuppressWarnings("unchecked")
    void removeAt(int i) {
        int last = --count;
        T moved = (T) elements[last];
        elements[last] = null;
        if (i == last) return;
        siftDown(i, moved);
        if (elements[i] == moved) siftUp(i, moved);
    }

    @SuppressWarnings("unchecked")
    void siftUp(int k, T x) {
        while (k > 0) {
            int parent = (k - 1) >>> 1;
            T p = (T) elements[parent];
            if (comparator.compare(x, p) >= 0) break;
            elements[k] = p;
            k = parent;
        }
        elements[k] = x;
    }

    @SuppressWarnings("unchecked")
    void siftDown(int k, T x) {
        int half = count >>> 1;
        while (k < half) {
            int child = (k << 1) + 1;
            T c = (T) elements[child];
            int right = child + 1;
            if (right < count && comparator.compare(c, (T) elements[right]) > 0) c = (T) elements[child = right];
            if (comparator.compare(x, c) <= 0) break;
            elements[k] = c;
            k = child;
        }
        elements[k] = x;
    }

    public final class ToastIterator implements Iterator<T> {
        int cursor;
        int lastRet = -1;
        final Object[] snapshot = Arrays.copyOf(elements, count);

        @Override
        public boolean hasNext() {
            return cursor < snapshot.length;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next() {
            if (cursor >= snapshot.length) throw new NoSuchElementException();
            lastRet = cursor;
            return (T) snapshot[cursor++];
        }

        @Override
        public void remove() {
            if (lastRet < 0) throw new IllegalStateException();
            ToastCollection.this.remove(snapshot[lastRet]);
            lastRet = -1;
        }
    }
}
