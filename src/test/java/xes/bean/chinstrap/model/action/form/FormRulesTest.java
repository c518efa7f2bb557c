/*
 * Checks the action forms' setters directly, with no request. It covers count strings read as
 * numbers, dirty flags raised only for the group a setter belongs to, a reset that clears values
 * and flags, and row lists built only once every column array is set.
 */
package xes.bean.chinstrap.model.action.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the settings forms that the pages rest on. */
public class FormRulesTest {

    @Test
    public void scanCountsAreReadAsNumbersOrMarkedInvalid() {
        ScanDestActionForm form = new ScanDestActionForm();
        form.setDest1Count("12");
        assertEquals(12, form.getDest1Countsym());
        assertTrue(form.isDirtyScanCnt1());
        form.setDest2Count("abc");
        // An unparsable count reads as -65535 instead of throwing.
        assertEquals(-65535, form.getDest2Countsym());
    }

    @Test
    public void generalFormMarksOnlyChangedGroupsDirty() {
        GenericActionForm form = new GenericActionForm();
        // A month of 0 and an empty refresh leave both flags false. A month of 4 then raises only
        // the time flag until the date format is set.
        form.setMonth(0);
        form.setPmtRefresh("");
        assertFalse(form.isDirtyTime());
        assertFalse(form.isDirtyGeneric());
        form.setMonth(4);
        assertTrue(form.isDirtyTime());
        form.setDateFormat(2);
        assertTrue(form.isDirtyGeneric());
        form.setActiveParm("3");
        assertTrue(form.isDirtyActUsr());
        form.setDebugToDisk("1");
        assertTrue(form.isDebugToDiskChange());
        form.setGeneric("Save");
        // reset with both arguments null clears the generic value and the debug-to-disk change
        // flag.
        form.reset(null, null);
        assertNull(form.getGeneric());
        assertFalse(form.isDebugToDiskChange());
    }

    @Test
    public void testPrintSizesMarkTheRequestDirtyButTheTypeAloneDoesNot() {
        TestPrintActionForm form = new TestPrintActionForm();
        // Setting the print type alone leaves the flag false, setting the medium raises it, and
        // the type still reads back.
        form.setTestPrintType("1");
        assertFalse(form.isDirtyTestPrint());
        form.setMedium("1");
        assertTrue(form.isDirtyTestPrint());
        assertEquals("1", form.getTestPrintType());
    }

    @Test
    public void rowsNeedEveryColumnForEachRow() {
        RowsForm form = new RowsForm();
        String[] two = { "a", "b" };
        form.setRowId(new String[] { "1", "2" });
        form.setRowProperty1(two);
        // With ids and only the first column set, no rows are built. After all ten columns are set
        // there is one row per id, two here, and the second row holds "b".
        assertEquals(0, form.getRows().size());
        form.setRowProperty2(two);
        form.setRowProperty3(two);
        form.setRowProperty4(two);
        form.setRowProperty5(two);
        form.setRowProperty6(two);
        form.setRowProperty7(two);
        form.setRowProperty8(two);
        form.setRowProperty9(two);
        form.setRowProperty10(two);
        assertEquals(2, form.getRows().size());
        assertEquals("b", ((RowForm) form.getRows().get(1)).getRowProperty1());
    }
}
