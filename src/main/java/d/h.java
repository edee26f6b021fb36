/*
 * The protected constructor allows subclasses, but a is the only instance created here; toString
 * prints a fixed name.
 */
package d;

/**
 * The one "no value" result that tasks return when they finish.
 */
public class h {
    public static final h a = new h();

    protected h() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
