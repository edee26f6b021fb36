/*
 * Implementations decide when the value is computed; callers only call getValue.
 */
package d;

/**
 * A value that may be computed on first use; getValue returns it.
 */
public interface c_2<T> {
    T getValue();
}
