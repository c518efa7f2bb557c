/*
 * Replacement for the maker's base library (xes.javalib): sectioned key/value data. Keys live in
 * the selected section; a fresh object has one unnamed section selected.
 */
package xes.javalib.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

import xes.javalib.error.AppException;

public class TaggedKeyword {
    final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();
    private Map<String, String> selected;

    public TaggedKeyword() {
        createSection("");
        selectSection("");
    }

    public void createSection(String name) {
        if (!sections.containsKey(name)) sections.put(name, new LinkedHashMap<String, String>());
    }

    /** Selects a section made by createSection; an unknown name leaves the selection empty. */
    public void selectSection(String name) {
        selected = sections.get(name);
    }

    public void setText(String key, String value) {
        section().put(key, value);
    }

    public String getText(String key) throws AppException {
        String value = section().get(key);
        if (value == null) {
            AppException e = new AppException(4);
            e.appendMsg("Missing keyword: " + key);
            throw e;
        }
        return value;
    }

    public void setInteger(String key, int value) { setText(key, Integer.toString(value)); }

    public int getInteger(String key) throws AppException {
        try {
            return Integer.parseInt(getText(key).trim());
        } catch (NumberFormatException e) {
            AppException ae = new AppException(4);
            ae.appendMsg("Not a number: " + key);
            throw ae;
        }
    }

    public void setBoolean(String key, boolean value) { setText(key, Boolean.toString(value)); }

    public boolean getBoolean(String key) throws AppException {
        return Boolean.parseBoolean(getText(key).trim());
    }

    public void save(String path) throws AppException {
        new TaggedKeywordIO().save(path, this);
    }

    private Map<String, String> section() {
        if (selected == null) selected = sections.get("");
        return selected;
    }
}
