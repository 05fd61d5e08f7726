/*
 * Contract for starting work from a string and reporting acceptance.
 */
package app.signal;

public interface UrlLoader
{
    boolean startTask(final String value);
}
