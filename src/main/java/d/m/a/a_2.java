/*
 * Any lambda without arguments fits; startThread runs one through a.
 */
package d.m.a;

/**
 * A task without arguments; a() runs it and returns its result.
 */
public interface a_2<R> {
    R a();
}
