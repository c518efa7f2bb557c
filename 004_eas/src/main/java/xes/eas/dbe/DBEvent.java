package xes.eas.dbe;

import java.util.EventObject;
import java.util.Vector;

/**
 * The answer of a database request: the kind of records asked for, the records, and a count or
 * other number that the request returns.
 */
public class DBEvent extends EventObject {
    private final int recordType;
    private final Vector records;
    private final int intVal;
    private final long longVal;

    public DBEvent(Object source, int recordType, Vector records, int intVal, long longVal) {
        super(source);
        this.recordType = recordType;
        this.records = records;
        this.intVal = intVal;
        this.longVal = longVal;
    }

    public int getRecordType() { return recordType; }
    public Vector getDBRecords() { return records; }
    public int getIntVal() { return intVal; }
    public long getLongVal() { return longVal; }
}
