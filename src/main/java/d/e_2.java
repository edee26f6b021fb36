/*
 * Lazy value: the initializer runs at most once, on the first getValue, under a lock, and the
 * result is cached in the volatile field l. The sentinel f_2.a in l means "not computed yet".
 * Serializing writes an a_2 that holds the computed value, so the initializer itself is never
 * serialized.
 */
package d;

import java.io.Serializable;

public final class e_2<T> implements c_2<T>, Serializable {
    public d.m.a.a_2<? extends T> k;
    public volatile Object l;
    public final Object m;

    @Override
    public String toString() {
        return this.l != f_2.a ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Calling getValue here forces initialization before serialization, so an uncomputed value is
     * computed at that point.
     */
    private final Object writeReplace() {
        return new a_2(this.getValue());
    }

    @Override
    public T getValue() {
        // The volatile read skips the lock once a value is stored; the second check inside the
        // lock stops two threads that both saw the sentinel from each running the initializer.
        Object value = this.l;
        if (value != f_2.a) {
            return (T) value;
        } else {
            synchronized (this.m) {
                value = this.l;
                if (value == f_2.a) {
                    d.m.a.a_2<? extends T> initializer = this.k;
                    d.m.b.d_2.b(initializer);
                    value = initializer.a();
                    this.l = value;
                    // The initializer is dropped after its single use, so whatever it references
                    // can be freed.
                    this.k = null;
                }
            }

            return (T) value;
        }
    }

    public e_2(final d.m.a.a_2 initializer, Object lock, int flags) {

        d.m.b.d_2.d(initializer, "initializer");
        this.k = initializer;
        this.l = f_2.a;
        // The lock is always the instance itself, whatever lock argument is passed.
        this.m = this;
    }
}
