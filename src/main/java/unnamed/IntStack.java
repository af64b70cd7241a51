package unnamed;

import java.util.Arrays;

/** A growable int stack that can also push and sort groups of three ints. */
public final class IntStack {

    public int[] data;
    public int size;

    public IntStack() {
        data = new int[10];
    }

    /** Returns the top of the stack without removing it, or {@code defaultValue} if the stack is empty. */
    public int peekOrDefault(int defaultValue) {
        int index = size - 1;
        return index >= 0 ? data[index] : defaultValue;
    }

    /** Removes one value from the top of the stack and returns it. */
    public int pop() {
        // The caller must ensure the stack is not empty. On an empty stack this throws after size
        // has already dropped to -1.
        return data[--size];
    }

    public void push(int value) {
        if (size >= data.length) {
            // Doubles the capacity, for example 10, then 20, then 40.
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[size++] = value;
    }

    public void pushTriple(int x, int y, int z) {
        // Grows by a single doubling before three writes. Because of >=, at least one slot stays
        // free afterwards.
        if (size + 3 >= data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        // Each triple holds x and y offset by z, followed by z itself.
        data[size++] = x + z;
        data[size++] = y + z;
        data[size++] = z;
    }

    public void pushQuad(int x1, int x2, int x3, int x4) {
        if (size + 4 >= data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[size++] = x1;
        data[size++] = x2;
        data[size++] = x3;
        data[size++] = x4;
    }

    /**
     * Quicksort over triples whose start indices run from start to end inclusive, in steps of 3.
     * For three triples this is sortTriples(0, 6). Order is by the first value, then the second.
     * The triple at end is the pivot.
     */
    public void sortTriples(int start, int end) {
        if (start < end) {
            int left = start - 3;
            for (int i = start; i < end; i += 3) {
                if (data[i] < data[end] || (data[i] == data[end] && data[i + 1] <= data[end + 1])) {
                    left += 3;
                    swapTriples(left, i);
                }
            }
            // Moves the pivot just past the last triple that is less than or equal to it. The
            // recursive calls skip the pivot's own slot at left + 3.
            swapTriples(left + 3, end);
            sortTriples(start, left);
            sortTriples(left + 6, end);
        }
    }

    public void swapTriples(int left, int right) {
        // Swap element-wise.
        int temp;
        temp = data[left];
        data[left] = data[right];
        data[right] = temp;
        temp = data[left + 1];
        data[left + 1] = data[right + 1];
        data[right + 1] = temp;
        temp = data[left + 2];
        data[left + 2] = data[right + 2];
        data[right + 2] = temp;
    }

    public IntStack(int capacity) {
        data = new int[capacity];
    }

}
