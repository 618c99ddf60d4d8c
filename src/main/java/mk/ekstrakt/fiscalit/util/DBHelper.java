/*
 * Holds one shared Room database handle and its DAOs, and fills a fresh database with starter
 * data. initialize must run before any DAO field is read, because every field stays null until it
 * copies them out of the AppDatabase it is given. populateEmptyDatabase then writes through those
 * fields. Tax groups, products and settings are written in three separate blocks, each built from
 * a literal table whose cells are cast back to their types as rows are read. closeDatabase closes
 * the handle but leaves the DAO references in place.
 */
package mk.ekstrakt.fiscalit.util;

import java.math.BigDecimal;

import mk.ekstrakt.fiscalit.AppDatabase;
import mk.ekstrakt.fiscalit.dao.KupacDAO;
import mk.ekstrakt.fiscalit.dao.OperaterDAO;
import mk.ekstrakt.fiscalit.dao.ProductDAO;
import mk.ekstrakt.fiscalit.dao.ProductGroupDAO;
import mk.ekstrakt.fiscalit.dao.ReceiptDAO;
import mk.ekstrakt.fiscalit.dao.ReceiptItemDAO;
import mk.ekstrakt.fiscalit.dao.ReportsDAO;
import mk.ekstrakt.fiscalit.dao.SettingDAO;
import mk.ekstrakt.fiscalit.dao.TaxGroupDAO;
import mk.ekstrakt.fiscalit.model.TaxGroup;

public class DBHelper {
    /**
     * Created lazily by getInstance and never reset; pointing the helper at a different database
     * is done by calling initialize again.
     */
    private static DBHelper instance = null;

    /**
     * Public and set only by initialize; callers read these fields directly instead of through
     * getters.
     */
    public AppDatabase appDatabase;
    public ProductDAO productDAO;
    public ReceiptDAO receiptDAO;
    public ReceiptItemDAO receiptItemDAO;
    public TaxGroupDAO taxGroupDAO;
    public SettingDAO settingDAO;
    public KupacDAO kupacDAO;
    public OperaterDAO operaterDAO;
    public ProductGroupDAO productGroupDAO;
    public ReportsDAO reportsDAO;

    /**
     * Returns the same object on every call once it exists; the first call builds it with no
     * database attached.
     */
    public static DBHelper getInstance() {
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private DBHelper() {
        // Empty constructor
    }

    /**
     * Calling it again with another database replaces the handle and all nine DAO references.
     */
    public void initialize(AppDatabase appDB) {
        this.appDatabase = appDB;
        // Each getter is called once here and its result kept in a field, so later reads reuse the
        // same DAO object.
        this.productDAO = this.appDatabase.getProductDAO();
        this.receiptDAO = this.appDatabase.getReceiptDAO();
        this.receiptItemDAO = this.appDatabase.getReceiptItemDAO();
        this.taxGroupDAO = this.appDatabase.getTaxGroupDAO();
        this.settingDAO = this.appDatabase.getSettingDAO();
        this.kupacDAO = this.appDatabase.getKupacDAO();
        this.operaterDAO = this.appDatabase.getOperaterDAO();
        this.productGroupDAO = this.appDatabase.getProductGroupDAO();
        this.reportsDAO = this.appDatabase.getReportsDAO();
    }

    /**
     * Closes the Room database, e.g. before its file is copied or replaced. The DAO fields are
     * left as they are.
     */
    public void closeDatabase() {
        this.appDatabase.close();
    }

    /**
     * Seeds tax groups, sample products and default settings. It needs initialize to have run
     * first, and it does not check what is already stored before writing.
     */
    public void populateEmptyDatabase() {
        {
            // Each row is name, first rate and second rate, the rates as whole numbers held as
            // Integer objects; for example Vino gives tax1 25 and tax2 3.
            Object[][] taxes = {
                {"PDV 25%", 25, 0},
                {"PDV-USL 25%", 25, 0},
                {"PDV 13%", 13, 0},
                {"PDV 5%", 5, 0},
                {"Hrana", 13, 0},
                {"Vino", 25, 3},
                {"Domace Alkoholno", 25, 3},
                {"Strano Alkoholno", 25, 3},
                {"Pivo", 13, 3},
                {"Bezalkoholna", 13, 3},
                {"Mineralna Voda", 25, 0},
                {"Kava", 25, 0},
                {"Usluge", 25, 0},
                {"Ostalo", 25, 0},
                {"Cigarete", 25, 0},
                {"Hrana 5%", 5, 0},
                {"Hotel PDV 13%", 13, 0},
                {"Hotel PDV 25%", 25, 0},
                {"PDV 0%", 0, 0},
                {"Dostava", 25, 0}
            };

            // Each pass builds a new TaxGroup and inserts it at once, so groups are written in
            // table order, from PDV 25% to Dostava.
            for (Object[] tax : taxes) {
                TaxGroup tg = new mk.ekstrakt.fiscalit.model.TaxGroup();
                tg.setName((String)tax[0]);
                // The Integer unboxes to int, so the BigDecimal has scale 0: 25 becomes 25, not
                // 25.00.
                tg.setTax1(new BigDecimal((Integer) tax[1]));
                tg.setTax2(new BigDecimal((Integer) tax[2]));
                // getInstance() is this same object, so the insert goes through the DAO set by
                // initialize.
                getInstance().taxGroupDAO.insert(tg);
            }
        }



        {
            // Each row is name, price and tax group ID; for example Pizza is priced 30 with tax
            // group ID 5.
            Object[][] products = {
                    {"Espresso", 10, 12},
                    {"Coca-Cola", 14, 10},
                    {"Ozujsko 0.33", 14, 9},
                    {"Pizza", 30, 5},
            };

            // Same pattern as the tax loop: one new Product per row, cast cell by cell and
            // inserted immediately.
            for (Object[] p : products) {
                {
                    mk.ekstrakt.fiscalit.model.Product product = new mk.ekstrakt.fiscalit.model.Product();
                    product.setName((String)p[0]);
                    product.setPrice(new BigDecimal((Integer) p[1]));
                    // Unboxes the Integer and widens it to long. The ID is stored as given and is
                    // not matched against the tax groups inserted above.
                    product.setTaxGroupID((long) (int) (Integer) p[2]);

                    getInstance().productDAO.insert(product);
                }
            }

        }

        {

            // Base64 text that Signer decodes into a PKCS#12 keystore, unlocked with the
            // certificatePassword setting.
            String rawCertificate = "MIINVAIBAzCCDQ4GCSqGSIb3DQEHAaCCDP8Eggz7MIIM9zCCBXQGCSqGSIb3DQEHAaCCBWUEggVhMIIFXTCCBVkGCyqGSIb3DQEMCgECoIIE+jCCBPYwKAYKKoZIhvcNAQwBAzAaBBQ5U/mZw7mYBd+F05ENdhL+nHOj5gICBAAEggTILJuU6q3512/Fre/noYSrKfSrQT/qkp1nAUI0VFYz/VOmCzhpIW+WYb8ZtsW6ti7GiaBkbpZu4vLFJUtVz0pEEeFL76Fy/XS+pfLBBwsKD2KFaVrwDI9yzJtjhV0W6nrLNIHUDl1TM/wRE6Bf9Qm1FP3T8Smwnkonjkh8tq42iMyNRnMZUmRcO7qGxoomzNmqC5HjU7uftbR1sKPl9wkzS+Pr5bUMrDxxr5GHC/veoi7zLqWm3YWedHBikxhcgdeAjMe7dG6+hvX/tcu3qWMNq43JS7o+epIwWf+w1OrueNsi0R5jCbD1m2yVL+zXyvbMFCZUUar3HDesHlXS/AzImDB9sM/m/Xzn3yzEBCGQCJ9uS2iXkAjADrBjB8LI7GDyCHX+PtKX/D2PahPrB9TEnC7STyKAENor9Ff9Rqk9+ucN5z0skes/BJPBWy+BE9XobRUzVh5CqPREix0aCZZm9uyVVRfKn1HXU7Ijpu8gpVfGmAy2pfKkFDMuh+p8NIAR0ERtlBs95hgmooHL9shdx23HY6G7SR1WLlrhMkP9w/fMfVBhu/P/kiDbBAxPz8qYmUjWhVv+oS7a+N8S5HEOzsSBqXSxFHvNWGhHP6kYars8uFlokZ82CZlkLdkIiTKQWQlrSDw2tgzE+k94yjWCimqaEukRzmZ1ZAngtX+Mf2gI7rZvb7eWG8qV479q9IF6UyPQYC4CvFjj2kXNQI066tW+XrA0+2ZzE+cXdnGVpjmQtXGD9r3N2w3xq2KW9cE2qX1S6j5Z/h3y2eMbN7NXgCc9jXeC6O7P4adYzmEuLw98of186gm8F8r2r/kDQ+AvVxQ/b1GLs11Yf6g+HVYsxOZzR5mvP8s0xoJMamUja2eNpVTNs+hiA2h3GW0b1EutGcrkPiuaUzHoVZ0/6vSu+ymkCAYoibuLaqRU4o0gKNeac4WVfBtViCci7n08xGiRbTPvqiNBgACQhMFxng6sgrRgdC17ZqpZO0wxFumhJMnoXjXgbK1SPjCvHldUCeO+CjcoEzVAd4oRfQZxCOaKbqVXwY4uQ+yF/f7umLbSpR8jticEDL1j/xitB4LsdR2tjLc7dNYhmEoQdXXZDxS7CsV8RvdLhTKpRnQrsHbABto7bIcK4epsA9Dyswjygh7W8fVH2Uu8dZyBhg/sIPWmYC0h3VqMsL21hB24fgKg/Nm9wlCgYW+Prf3fA5fOSvzJbcVWtXcEG8W91iH+5l47wbv5YvuYo15Ok2O/dn5pjRp7hHHJsr1oPlYDnGiHIfRF7LJpiX2c+ZFa3K3l/3vc0szhqGfPspNwtrTV4BfEA2YdfMbMNEbAhYmuLAi2/K7j/AS54nLSwsKtPK9mDV52hg+NAgdLUvOfrcxuWBtS3dWQQMukbWnS8w7wvT9tReeiEv5GEIeROIOsjuU9XwmSYWCf7bq29J/paPiDugscrr+w1UkMXKoWGPDu5hyFeo8Sn62bM/l9N+x3SZWIOCxMXLyBuk4hQDZuDg66AikKl4VIOkugOHPijsDm8uRSOvIlcP0UAXr6kTYmGwxizG2xF+Mwzh2Zq/9Ym5chG9274NMU1w+PEIa4mcBVWShvMxzYfygAN5eY2bms0Jw7X1VlGGBLcvPrh5voMUwwIwYJKoZIhvcNAQkVMRYEFPu91xB2KAxMcy6iQRYTfXwEZ8x0MCUGCSqGSIb3DQEJFDEYHhYAYwBuAD0ARgBJAFMASwBBAEwAIAAyMIIHewYJKoZIhvcNAQcGoIIHbDCCB2gCAQAwggdhBgkqhkiG9w0BBwEwKAYKKoZIhvcNAQwBBjAaBBTwJ8wPdIo87bkqKq5gSaatxgh0bgICBACAggco5D1IYv3l7zkzNkUkcXgwgbmCeX0xfU2yxW/g+5uMvSFriUyc6VFUnoccy3ci88A41Z58CkZ/+Fyr0TNMMaM9lr3U6llHPbZ5sEiUPsU+PwP3KC0Q3wKxOZlkVWPoYk2HBkErY0wPy4CFgMwGnXa/djHasFtNyvyt/XDZoAJtbwMvhe6TsiBvVpvAJOnwhFbsD1/NVePeLfJCJPQk6pS6lVOcKWdj2lrvISuXLdVUrFm3FlspWzdhUKkvOMJwwp3r3AKfuQb34VTSruHO0orAngd1/d8YQET9i8ncUjI5IAOKHVrpEFh4cS0GmKhfwTjDNZu8gMx0UcPMrGcnipkWKFLuHQd2dJHegYT+irZsVzSIHF12mFkOpsQDyjesZLQNB4WGgTghygFVsvkR20CVeOP5KJoWWHVKRYlI4WLZz6T7PK8nHNsna9cSz46iUgPljmtW+0TiKf5YhkdqpgYBtQa95C6VY50B6ruifqEcfAMpY3vntvDJ/+OXOSo5DbBOaRBuntAXOgpN2nD9h+BcRncB1JUTBoSbUoEWXJCc1i6lzEArK7/Shh/ec2eALEdAA5dMYeACHdekvOCdGnLCPRKbSn99pbx6soUyj6RCiiyqx0AF9YItUiWveDmMSUEQ1Dv4x/QM0tSqW2VnFl9e8oxnLzdWlnfp0CEpkeovEpGbd8Wo34ThBOfS1t4Ru82aq0HmSGmNDl0+TRFoeogEbPaV7z0YQ+KpoZTEgJSN32E+pjHEoQBGwM3lTAgPzOlPe45rOeOhVJeSUzswt5z6WecZzfz0LPUAElecZBGcz1ISQTWBX0h59rHXieRdHXUv++PtnzPhycZTCIwmvFxKm+mrhWFtoIGbxwxGPKOLhgFEL1j9aq00uDVPaetr8JeCE3TM+MUxTxSrxHUh+edJEfG362xJFHZFLXcfKrFMB1x8IqBngl4JAPlk6HVtigmunc1B1pnbTTZEG2Ziaqi9+kgxEkdBL2hmGsFdQbX322Jwmn86kJR9lIyfYMt7WRsIJAUpAsTwAQuVYM6xercQY0TzBL5DFLgPLJImsUCBR+iZs9lXF9sEfzVI1CxeWO8d/hYp4xrTrrW/z/fBfsTBocQbF4Cqxar0nes1DtNHg+bJ0SwGalsKfjp0yWCZ8g6/HN41JJ9n6YaliYZXiItX/ndfMT90aKFntdZbwJSt+2IkIE5BUjUww110Ci+OzwjXehZCCiyFG/GGIdxK4mVeRG7C3mW2LWTGRMvsY4WfM8lH0dg9GD57ElxqDPg+GKyLBFLci5SILt/EJas5n5oBNYF9W+7i8QPNdIdeS+41+zYu1O8h9aLuzXdCStD6psMHe5NxUacB13eix4z2sJ+I31uVKotB/hNGvNfeutL3U1LxE3kuiKE3ripNjBdtMdnSXalVsA/QMF3JqTwNN06I0DkUMec4iZLA87Y3jrJnAA2wqECtups7UEahGxNO7O2Pqcb/HeH8B2/AHItXdvMVA9+qOI7bxsxU+xkQqdjU5gX5CMhc7sOQYcXf5T+q4JLmQafbOeyxaMZ/RsVWuYWNKg3g8S5Z4nwjbJy6/h3nX8dzqErWqKca2As52gNTQajtYpBgygKaw8olDtxYqKHfbDWdFT7MCOQD9mEEgmwA9RRhqmM4j1Xt8DwKBTXyyOa9J71pS5CyFtOkD7t2YuVt8Z1XlPDr+NQ87vwhNBoQJrDua64HwOWvm0JvO7J9Ue9rX66Jo3fHFqy+DUqHhd1pEOldb+a7pNzZmZILWij0VrwxoHKO1sAGKAKKsa8kSy2OehfS9f4Zy7CUNE45gJ05fxmKrzdyyGN0LD8Ih9Nu/RlusNy/iigUP28DlEDoOzxLtSyQAkoVLXEaRLXf/GySUB06ohy3InVkMbWP7iCeubRkugPDXf+eOnNZ4FpmqQBe5yiVqlIfxY32IuPksY9ZEZ4j4MMRpNMPL0BCmYeDOhxvJyPzZZAWGqFzdRdPkKJoV/tsUSzDOP03gYOagcEs7ZKP/zEBrfnqsdMku510Nf4zekDHEX1MU59eWCMmpvW17oafspJHXxWY6vsMDHYPIerIoeQty1En1Tsad8Kc9nmOUSsukAZClECm/Fbk5oCIEILDHmIMbPmWIlNAJbpgNb4RKQxBxOslS6n0524fP9zDzxOBPhHsBqHTQrwll7pEYBC7iA5FdVaSMASljPWhujyRQrSLK2G3oIk4YTRHDXd7MfKUlQtizU2E/Pfk9p51BVloilw2Sc7dgJ8JHM9WfC4vLI3jBThdusmeUZMmGTMP2eBpix4fdQM2/qTXoxyZTHmmUtk7UJt3eiKfBl9BcwgdeZSb0C35DzVN7PK7RzWmTkhKWK+1kQFfZCoK2IEf/rQrHHYJpc+5syPXSMCIx5wf546shsI9SWEFZCEgbG+oM0Byt5vIVYrUzn8X402i8KBnul2en/gwPTAhMAkGBSsOAwIaBQAEFOhYd7Wu2BDoD+iLQATvMvwKaXL0BBTjocV2dnE2zEb7TpIU3PmCl2OK2AICBAA=";

            // Name and value pairs, all strings. Flags use yes and no, which Cast.toBool reads as
            // true and false. Signer reads oib, rawCertificate and certificatePassword by these
            // names through Settings.get.
            String[][] settings = {
                {"demoMode", "yes"},
                {"rawCertificate", rawCertificate},
                {"certificateFilename", ""},
                {"certificatePassword", "CERTIFICATE_PASSWORD"},
                {"fiscalMode", "no"},
                {"uSustavPDV", "no"},
                {"axb", "no"},
                {"napomenaNijeUPDV", "Porezni obveznik nije u PDV cl  90 st2 Zakona o PDV."},
                {"printerFooter", ""},
                {"printerHeader", ""},
                {"oib", "12345678903"},
                {"storeUnit", "POSL1"},
                {"storeUnitNumber", "1"},
                {"operaterName", ""},
                {"operaterOIB", ""},
                {"operaterCode", ""},
                {"pocetniBrojRacuna", "1"},
                {"pologKase", "0"}
            };

            for (String[] s : settings) {
                // The value is stored as text even for numbers, such as storeUnitNumber 1 and
                // pologKase 0.
                mk.ekstrakt.fiscalit.model.Setting setting = new mk.ekstrakt.fiscalit.model.Setting();
                setting.setName(s[0]);
                setting.setValue(s[1]);

                // Settings go through upsert, where the tax groups and products above go through
                // insert.
                getInstance().settingDAO.upsert(setting);
            }
        }
    }
}
