// Stand-in: the measurement upload environment; only copied library code uses it.
package app.analytics;

public class UploadEnvironment {
}
