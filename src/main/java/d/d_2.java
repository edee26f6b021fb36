/*
 * Immutable pair of two values k and l; equality compares both components with d.m.b.d_2.a, and
 * the hash combines them as 31 * hash(k) + hash(l), with a null part counting as 0. For example
 * ("a", null) hashes to 97 * 31 + 0 = 3007.
 */
package d;

import java.io.Serializable;

public final class d_2<A, B> implements Serializable {
    public final A k;
    public final B l;

    @Override
    public int hashCode() {
        A first = this.k;
        int secondHash = 0;
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.l;
        if (second != null) {
            secondHash = second.hashCode();
        }

        return result + secondHash;
    }

    @Override
    public String toString() {
        return "(" + this.k + ", " + this.l + ")";
    }

    public d_2(final A k, final B l) {

        this.k = k;
        this.l = l;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof d_2)) {
            return false;
        } else {
            d_2 pair = (d_2)other;
            return d.m.b.d_2.a(this.k, pair.k) && d.m.b.d_2.a(this.l, pair.l);
        }
    }
}
