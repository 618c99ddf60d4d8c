/*
 * Tests two catalogue rules: the OIB check digit in Util.isValidOIB, and Importer.parse reading
 * customer CSV text into Kupac objects with six fields per line. The CSV tests pin delimiter
 * detection, trimming, empty fields, line counting and the exact error messages, which refused
 * compares word for word.
 */
package mk.ekstrakt.fiscalit.catalogue;

import org.junit.Test;

import java.util.List;

import mk.ekstrakt.fiscalit.dao.Importer;
import mk.ekstrakt.fiscalit.exception.ImportFileParseException;
import mk.ekstrakt.fiscalit.model.Kupac;
import mk.ekstrakt.fiscalit.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CatalogueRulesTest {

    @Test
    public void oibNeedsElevenDigitsAndItsCheckDigit() {
        // a control of 10 gives the check digit 0
        assertTrue(Util.isValidOIB("69435151530"));
        // Traced: after the ten digits a ends at 8, so the check digit is 11 - 8 = 3.
        assertTrue(Util.isValidOIB("12345678903"));
        assertFalse(Util.isValidOIB("69435151531"));
        assertFalse(Util.isValidOIB("6943515153"));
        assertFalse(Util.isValidOIB("6943515153a"));
        // A leading space fails the eleven-digit match; isValidOIB does not trim.
        assertFalse(Util.isValidOIB(" 69435151530"));
    }

    @Test
    public void csvDelimiterIsTakenFromTheFirstLine() throws Exception {
        for (String delimiter : new String[] {"\t", ";", ","}) {
            // Each line has six fields; the first line's empty fourth and fifth fields stay empty
            // strings, and the second line's padded name is trimmed.
            List<Kupac> kupci = Importer.parse(String.join(delimiter, "Ana", "1", "Ilica 1", "", "", "x") + "\n"
                    + String.join(delimiter, " Bo ", "2", "Savska", "01", "b@x.hr", "VIP"), 6, Kupac.class, false);
            assertEquals(2, kupci.size());
            assertEquals("", kupci.get(0).getEmail());
            assertEquals("Bo", kupci.get(1).getNaziv());
            assertEquals("VIP", kupci.get(1).getNapomena());
        }
        // semicolon is tried before comma; empty last fields count as fields
        Kupac ana = Importer.parse("Ana;1;Ilica 1, Zagreb;;;\r\n", 6, Kupac.class, false).get(0);
        assertEquals("Ilica 1, Zagreb", ana.getAdresa());
        assertEquals("", ana.getNapomena());
        // A pipe is none of the three delimiters, so detection fails on the first line.
        refused("Ana|1|Ilica|||", false, "Can't detect delimiter. Please use tab, semicolon or comma");
    }

    @Test
    public void csvLinesAreCheckedForFieldCountAndRequiredValues() throws Exception {
        refused("Ana;1;Ilica;;;\r\n\r\nBo;2;Savska;;\r\n", false, "Invalid number of fields at line 3");
        refused("Ana;1;Ilica;01;a@x.hr;VIP\nBo;2; ;01;b@x.hr;VIP\n", true, "Missing value at line 2");
        // With allRequired true an empty last field counts as missing.
        refused("Ana;1;Ilica;01;a@x.hr;\n", true, "Missing value at line 1");
        assertEquals(2, Importer.parse("Ana;1;Ilica;01;a@x.hr;VIP\r\nBo;2;Savska;01;b@x.hr;VIP\r\n", 6, Kupac.class).size());
    }

    private static void refused(String csv, boolean allRequired, String message) {
        try {
            Importer.parse(csv, 6, Kupac.class, allRequired);
            fail("accepted: " + csv);
        } catch (ImportFileParseException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
