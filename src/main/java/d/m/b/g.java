/*
 * k is public and can be reassigned, so lambdas can change a value they capture through the
 * holder.
 */
package d.m.b;

/**
 * A mutable holder, so that a value can be shared with listeners and runnables.
 */
public class g<T> {
    public T k;

    public g() {
    }

    public g(T k) {
        this.k = k;
    }
}
