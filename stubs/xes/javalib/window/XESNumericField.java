/*
 * Replacement for the maker's base library (xes.javalib): a text field that takes at most
 * maxDigits digits.
 */
package xes.javalib.window;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class XESNumericField extends JTextField {
    public XESNumericField(final int maxDigits) {
        super(maxDigits);
        setDocument(new PlainDocument() {
            public void insertString(int offs, String s, AttributeSet a) throws BadLocationException {
                if (s == null || getLength() + s.length() > maxDigits) return;
                for (char c : s.toCharArray()) if (!Character.isDigit(c)) return;
                super.insertString(offs, s, a);
            }
        });
    }
}
