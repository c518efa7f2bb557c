/*
 * Replacement for the maker's base library (xes.javalib): a read-only table model whose rows are
 * replaced as a whole. A column's class is the class of its value in the first row.
 */
package xes.javalib.util;

import javax.swing.table.AbstractTableModel;

public class genericTableModel extends AbstractTableModel {
    private final String[] columnNames;
    private Object[][] data;

    public genericTableModel(String[] columnNames, Object[][] data) {
        this.columnNames = columnNames;
        this.data = data;
    }

    public int getColumnCount() { return columnNames.length; }

    public int getRowCount() { return data.length; }

    public String getColumnName(int col) { return columnNames[col]; }

    public Object getValueAt(int row, int col) { return data[row][col]; }

    public Class getColumnClass(int col) {
        Object obj = data.length > 0 ? data[0][col] : null;
        return obj == null ? String.class : obj.getClass();
    }

    public void setData(Object[][] data) {
        this.data = data;
        fireTableDataChanged();
    }

    public void clearTableData() {
        setData(new Object[0][columnNames.length]);
    }
}
