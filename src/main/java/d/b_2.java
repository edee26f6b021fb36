/*
 * Version number major.minor.patch, each part limited to 0..255 and packed into one int that
 * compareTo, hashCode and equals all use. The shared constant k is 1.5.10, packed as 65536 + 1280
 * + 10 = 66826.
 */
package d;

public final class b_2 implements Comparable {
    public static final b_2 k = new b_2(1, 5, 10);
    public final int m;
    public final int n;
    public final int o;
    public final int l;

    @Override
    public int compareTo(Object other) {
        b_2 version = (b_2)other;
        d.m.b.d_2.d(version, "other");
        // Subtracting packed values cannot overflow: each is at most 255*65536 + 255*256 + 255 =
        // 16777215.
        return this.l - version.l;
    }

    @Override
    public int hashCode() {
        return this.l;
    }

    @Override
    public String toString() {
        return this.m + "." + this.n + "." + this.o;
    }

    public b_2(int major, int minor, int patch) {


        this.m = major;
        this.n = minor;
        this.o = patch;
        boolean inRange;
        // Each part is checked in turn, and the first one below 0 or above 255 makes the
        // constructor throw; for example 1.256.0 fails on the minor part and throws
        // IllegalArgumentException.
        if (0 <= major) {
            inRange = true;
        } else {
            inRange = false;
        }

        if (inRange && 255 >= major) {
            if (0 <= minor) {
                inRange = true;
            } else {
                inRange = false;
            }

            if (inRange && 255 >= minor) {
                if (0 <= patch) {
                    inRange = true;
                } else {
                    inRange = false;
                }

                if (inRange && 255 >= patch) {
                    inRange = true;
                } else {
                    inRange = false;
                }
            } else {
                inRange = false;
            }
        } else {
            inRange = false;
        }

        if (!inRange) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message.toString());
        } else {
            // Each part fits in 8 bits, so the packed value is unique per triple and orders by
            // major, then minor, then patch; 2.0.0 gives 131072, which is more than 1.255.255 at
            // 131071.
            this.l = (major << 16) + (minor << 8) + patch;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            b_2 version;
            if (other instanceof b_2) {
                version = (b_2)other;
            } else {
                version = null;
            }

            if (version != null) {
                boolean same;
                // Equal packed values imply all three parts are equal, because the packing is
                // one-to-one.
                if (this.l == version.l) {
                    same = true;
                } else {
                    same = false;
                }

                if (same) {
                    return true;
                }
            }

            return false;
        }
    }
}
