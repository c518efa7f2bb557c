/*
 * Replacement for the maker's base library (xes.javalib): a text field that takes at most
 * maxLength letters and digits, as wide as that (up to 24 columns).
 */
package xes.javalib.window;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class AlphaNumericTextField extends JTextField {
    public AlphaNumericTextField(final int maxLength) {
        super(Math.min(maxLength, 24));
        setDocument(new PlainDocument() {
            public void insertString(int offs, String s, AttributeSet a) throws BadLocationException {
                if (s == null || getLength() + s.length() > maxLength) return;
                for (char c : s.toCharArray()) if (!Character.isLetterOrDigit(c)) return;
                super.insertString(offs, s, a);
            }
        });
    }
}
