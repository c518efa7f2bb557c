/*
 * Replacement for the maker's base library (xes.javalib): an object that saves its settings in a
 * TaggedKeyword file and restores them from it. Subclasses write and read their sections.
 */
package xes.javalib.persistence;

import xes.javalib.error.AppException;

public abstract class PersistentData {
    private static final int ITERATION = 1;

    public abstract void load(TaggedKeyword tk, int iteration) throws AppException;

    public abstract void store(TaggedKeyword tk, int iteration) throws AppException;

    /** The name of a section for one iteration, e.g. ("ACCOUNTING", 1) gives "ACCOUNTING_1". */
    public static String sectionIteration(String name, int iteration) {
        return name + "_" + iteration;
    }

    public void load(String file) throws AppException {
        TaggedKeyword tk = new TaggedKeyword();
        new TaggedKeywordIO().load(file, tk);
        load(tk, ITERATION);
    }

    public void store(String file) throws AppException {
        TaggedKeyword tk = new TaggedKeyword();
        store(tk, ITERATION);
        tk.save(file);
    }
}
