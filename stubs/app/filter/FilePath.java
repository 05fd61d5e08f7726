// Stand-in: libphonenumber's PhoneNumberDesc with its national number pattern; only copied library code uses it.
package app.filter;

public class FilePath {
    public final String path;

    public FilePath(String path) {
        this.path = path;
    }
}
