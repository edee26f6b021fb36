/*
 * Stores how many arguments a task takes, fixed at construction.
 */
package d.m.b;

/**
 * Base of the task classes; arity is the number of arguments the task takes.
 */
public abstract class e_2 {
    public final int arity;

    public e_2(int arity) {
        this.arity = arity;
    }
}
