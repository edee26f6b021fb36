/*
 * An empty public class with no fields or methods.
 */
package app.translate.stub;

public class EmptyStub {
}
