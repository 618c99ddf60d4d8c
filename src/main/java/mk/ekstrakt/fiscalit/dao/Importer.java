/*
 * Turns delimited text into model objects and writes lists of Product, ProductGroup and Kupac
 * objects to the database. parse picks one delimiter from the first line, splits each non-blank
 * line into exactly numFields fields, and fills a new instance of the requested type through
 * populateFromCSVFields. The import methods then pass each object to its DAO's replace-on-conflict
 * insert, one call per element.
 */
package mk.ekstrakt.fiscalit.dao;

import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.exception.ImportFileParseException;
import mk.ekstrakt.fiscalit.model.IFromCSVFields;
import mk.ekstrakt.fiscalit.model.Kupac;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class Importer {
    public static <T extends IFromCSVFields> List<T> parse(String content, int numFields, Class<T> type, boolean allRequired) throws ImportFileParseException {
        List<T> res = new ArrayList<>();
        String[] lines = content.split("\n");
        String delimiter;
        // Only the first line decides the delimiter, which is tried as tab, then semicolon, then
        // comma; with numFields 2 the line "a,b;c" gives 2 fields on ';' and also on ',', so
        // semicolon wins. That same line is also parsed below as a data row.
        if(lines[0].split("\t", -1).length==numFields) {
            delimiter="\t";
        } else if(lines[0].split(";", -1).length==numFields) {
            delimiter=";";
        } else if(lines[0].split(",", -1).length==numFields) {
            delimiter=",";
        } else {
            throw new ImportFileParseException("Can't detect delimiter. Please use tab, semicolon or comma");
        }
        // Error messages use 1-based line numbers; blank lines are skipped but still counted.
        for(int i=0;i<lines.length;i++) {
            String line=lines[i].trim();
            if(!line.isEmpty()) {
                // The limit -1 keeps trailing empty fields, so a line ending in an empty last field
                // passes the field-count check and meets the missing-value check.
                String[] fields = line.split(delimiter, -1);
                if(fields.length!=numFields) throw new ImportFileParseException("Invalid number of fields at line "+(i+1));
                // A single field that is empty after Util.tr fails the whole parse, and no partial
                // list is returned.
                if(allRequired) {
                    for(String f: fields) {
                        if(Util.tr(f).isEmpty()) throw new ImportFileParseException("Missing value at line "+(i+1));
                    }
                }
                try {
                    // The type needs an accessible no-argument constructor, or newInstance fails
                    // and the parse fails naming the line. A NumberFormatException from populating
                    // becomes "Invalid value"; other runtime exceptions pass through unchanged.
                    T el = type.newInstance();
                    el.populateFromCSVFields(fields);
                    res.add(el);
                } catch (NumberFormatException e) {
                    throw new ImportFileParseException("Invalid value at line "+(i+1));
                } catch (IllegalAccessException | InstantiationException e) {
                    throw new ImportFileParseException(e.getMessage()+", at line "+(i+1));
                }
            }
        }
        return res;
    }

    public static <T extends IFromCSVFields> List<T>  parse(String content, int numFields, Class<T> type) throws ImportFileParseException {

        return parse(content, numFields, type, true);
    }

    public static void importProducts(List<Product> products) {
        for(Product p:products) {
            DBHelper.getInstance().productDAO.insertOnConflictReplace(p);
        }
    }

    public static void importProductGroups(List<ProductGroup> productGroups) {
        for(ProductGroup p:productGroups) {
            DBHelper.getInstance().productGroupDAO.insertOnConflictReplace(p);
        }
    }

    /**
     * Each element is a separate DAO call, and KupacDAO_Impl opens one transaction per call, so a
     * failure part way through keeps the rows already written.
     */
    public static void importKupci(List<Kupac> kupci) {
        for(Kupac k:kupci) {
            DBHelper.getInstance().kupacDAO.insertOnConflictReplace(k);
        }
    }
}
