package xes.eas.dbe;

import java.util.EventListener;

/**
 * Receives the answers of database requests: records, an int or a long.
 */
public interface DBEventListener extends EventListener {
    void returnDBRecords(DBEvent e);
    void returnDBIntVal(DBEvent e);
    void returnDBLongVal(DBEvent e);
}
