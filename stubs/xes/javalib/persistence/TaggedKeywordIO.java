/*
 * Replacement for the maker's base library (xes.javalib): reads and writes TaggedKeyword files.
 * A file is in .properties form, with "[name]" lines opening named sections; gettext .po files
 * (msgid/msgstr pairs) are read too. Loading adds to the selected section.
 */
package xes.javalib.persistence;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import xes.javalib.error.AppException;

public class TaggedKeywordIO {

    public void load(String path, TaggedKeyword tk) throws AppException {
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            AppException ae = new AppException(4);
            ae.appendMsg("Cannot read " + path);
            throw ae;
        }
        if (path.endsWith(".po")) loadPo(lines, tk);
        else loadProperties(lines, tk);
    }

    private void loadPo(List<String> lines, TaggedKeyword tk) {
        String id = null;
        StringBuilder text = null;
        for (String line : lines) {
            line = line.trim();
            if (line.startsWith("msgid ")) {
                if (id != null && text != null && id.length() > 0) tk.setText(id, text.toString());
                id = unquote(line.substring(6));
                text = null;
            } else if (line.startsWith("msgstr ")) {
                text = new StringBuilder(unquote(line.substring(7)));
            } else if (line.startsWith("\"")) {
                if (text != null) text.append(unquote(line));
                else if (id != null) id += unquote(line);
            }
        }
        if (id != null && text != null && id.length() > 0) tk.setText(id, text.toString());
    }

    private static String unquote(String s) {
        s = s.trim();
        if (s.startsWith("\"") && s.endsWith("\"") && s.length() >= 2) s = s.substring(1, s.length() - 1);
        return unescape(s.replace("\\\"", "\""));
    }

    private void loadProperties(List<String> lines, TaggedKeyword tk) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            while (line.endsWith("\\") && !line.endsWith("\\\\") && i + 1 < lines.size()) {
                line = line.substring(0, line.length() - 1) + lines.get(++i).trim();
            }
            if (line.length() == 0 || line.startsWith("#") || line.startsWith("!")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1);
                tk.createSection(name);
                tk.selectSection(name);
                continue;
            }
            int sep = -1;
            for (int j = 0; j < line.length(); j++) {
                char c = line.charAt(j);
                if (c == '\\') j++;
                else if (c == '=' || c == ':') { sep = j; break; }
            }
            if (sep < 0) tk.setText(unescape(line), "");
            else tk.setText(unescape(line.substring(0, sep).trim()), unescape(line.substring(sep + 1).trim()));
        }
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) { sb.append(c); continue; }
            c = s.charAt(++i);
            if (c == 'n') sb.append('\n');
            else if (c == 't') sb.append('\t');
            else if (c == 'u' && i + 4 < s.length()) { sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
            else sb.append(c);
        }
        return sb.toString();
    }

    private static String escape(String s, boolean key) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '=' || c == ':' || (key && c == ' ')) sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\t') sb.append("\\t");
            else if (c > 126 || c < 32) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    public void save(String path, TaggedKeyword tk) throws AppException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> section : tk.sections.entrySet()) {
            if (section.getKey().length() > 0) sb.append('[').append(section.getKey()).append("]\n");
            for (Map.Entry<String, String> e : section.getValue().entrySet()) {
                sb.append(escape(e.getKey(), true)).append('=').append(escape(e.getValue(), false)).append('\n');
            }
        }
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            AppException ae = new AppException(4);
            ae.appendMsg("Cannot write " + path);
            throw ae;
        }
    }
}
