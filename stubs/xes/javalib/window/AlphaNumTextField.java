/*
 * Replacement for the maker's base library (xes.javalib): the letters-and-digits field under the
 * name the printer panels use.
 */
package xes.javalib.window;

public class AlphaNumTextField extends AlphaNumericTextField {
    public AlphaNumTextField(int maxLength) {
        super(maxLength);
    }
}
