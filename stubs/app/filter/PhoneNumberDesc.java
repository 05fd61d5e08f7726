// Stand-in: libphonenumber's PhoneNumberDesc with its national number pattern; only copied library code uses it.
package app.filter;

public class PhoneNumberDesc {
    public final String path;

    public PhoneNumberDesc(String path) {
        this.path = path;
    }
}
