/*
 * An empty class that implements V3.a_2 and has no members of its own.
 */
package app.async;

public final class EmptySource implements V3.a_2 {}
