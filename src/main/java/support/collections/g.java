/*
 * Both constructors defer to d.m.b.g; k is the inherited field.
 */
package support.collections;

/**
 * The same holder as d.m.b.g, under the name that these files import.
 */
public class g<T> extends d.m.b.g<T> {
    public g() {
    }

    public g(T k) {
        super(k);
    }
}
