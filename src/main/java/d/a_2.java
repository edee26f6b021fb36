/*
 * Holds a value fixed at construction and returns it from getValue; toString gives "null" for
 * null.
 */
package d;

import java.io.Serializable;

public final class a_2<T> implements c_2<T>, Serializable {
    public final T k;

    @Override
    public String toString() {
        return String.valueOf(this.k);
    }

    @Override
    public T getValue() {
        return this.k;
    }

    public a_2(T k) {
        this.k = k;
    }
}
