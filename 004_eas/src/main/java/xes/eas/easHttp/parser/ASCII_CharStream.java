package xes.eas.easHttp.parser;

import java.io.IOException;
import java.io.Reader;

/**
 * The character stream JbaParser2TokenManager reads: it hands out one character at a time, takes
 * characters back, and answers the text and the line and column positions of the current token.
 * The whole input is read when the stream is made.
 */
public class ASCII_CharStream {
    private char[] buffer;
    private int[] line;
    private int[] column;
    private int length;
    private int pos;
    private int tokenBegin;

    public ASCII_CharStream(Reader in, int startLine, int startColumn) {
        StringBuilder text = new StringBuilder();
        char[] chunk = new char[8192];
        try {
            for (int n; (n = in.read(chunk)) != -1;)
                text.append(chunk, 0, n);
        } catch (IOException e) {
            // the text read so far is the input
        }
        length = text.length();
        buffer = new char[length];
        text.getChars(0, length, buffer, 0);
        // one position more than the text: the end of input has a position too
        line = new int[length + 1];
        column = new int[length + 1];
        int l = startLine, c = startColumn;
        for (int i = 0; i <= length; i++) {
            line[i] = l;
            column[i] = c;
            if (i < length && buffer[i] == '\n') {
                l++;
                c = 1;
            } else {
                c++;
            }
        }
    }

    /** Starts a new token at the next character and answers that character. */
    public char BeginToken() throws IOException {
        tokenBegin = pos;
        return readChar();
    }

    public char readChar() throws IOException {
        if (pos >= length)
            throw new IOException("end of input");
        return buffer[pos++];
    }

    /** Gives back the last amount characters read. */
    public void backup(int amount) {
        pos -= amount;
    }

    public String GetImage() {
        return new String(buffer, tokenBegin, pos - tokenBegin);
    }

    public int getBeginLine() {
        return line[tokenBegin];
    }

    public int getBeginColumn() {
        return column[tokenBegin];
    }

    public int getEndLine() {
        return line[Math.max(pos - 1, 0)];
    }

    public int getEndColumn() {
        return column[Math.max(pos - 1, 0)];
    }
}
