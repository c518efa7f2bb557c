/*
 * Stand-in for the maker's device stack (xes.act): the printer's menu of hot folders (finishing
 * programs); addFolder records one.
 */
package xes.act.ticket;

import java.util.ArrayList;
import java.util.List;

public class MenuMap {
    private static final List<String> folders = new ArrayList<String>();

    public static synchronized void addFolder(String path) {
        if (!folders.contains(path)) folders.add(path);
    }
}
