/*
 * Runs the merge tool's main on a properties file, a missing .po file and a .po file, with
 * System.err captured. The test then checks that the missing file is reported and that
 * ApplicationResources.properties, beside the input properties file, holds exactly the keys of the
 * two readable files.
 */
package xes.bean.chinstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The message-file merge tool, as its main method runs. */
public class ChinstrapTKWBeanTest {
    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mergesPropertiesAndPoFilesAndSkipsMissingOnes() throws Exception {
        File x = tmp.getRoot();
        File props = new File(x, "AppServ/Chinstrap/resources/MessageResources.properties");
        props.getParentFile().mkdirs();
        // The comment line must add no key, and the spaces around '=' must not reach W_TWO's key
        // or value.
        Files.write(props.toPath(), "W_OK=Done\n# a comment\nW_TWO = Two words\n".getBytes());
        File po = new File(x, "wEnglish.po");
        // The header entry with an empty msgid must add no key; only W_NONE counts.
        Files.write(po.toPath(), "msgid \"\"\nmsgstr \"\"\n\nmsgid \"W_NONE\"\nmsgstr \"None\"\n".getBytes());
        File missing = new File(x, "nothing.po");

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored in finally, even if main throws.
        System.setErr(new PrintStream(log, true));
        try {
            ChinstrapTKWBean.main(new String[] { props.getPath(), missing.getPath(), po.getPath() });
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("File not found: " + missing.getPath()));

        Properties merged = new Properties();
        try (InputStream in = new FileInputStream(new File(x, "AppServ/Chinstrap/resources/ApplicationResources.properties"))) {
            merged.load(in);
        }
        assertEquals("Done", merged.getProperty("W_OK"));
        assertEquals("Two words", merged.getProperty("W_TWO"));
        assertEquals("None", merged.getProperty("W_NONE"));
        // Three keys, two from the properties file and one from the .po file, show that neither
        // the comment nor the .po header added anything.
        assertEquals(3, merged.size());
    }
}
