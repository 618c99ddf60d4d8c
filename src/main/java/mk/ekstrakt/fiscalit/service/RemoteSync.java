/*
 * Pulls a remote result map into the local database and pushes single items back to a server.
 * processResult walks each top-level key. The "settings" entry goes to processSettings, which
 * writes changed values and reloads Settings. Every other key carries a list of records, which are
 * turned into model objects and inserted or updated by id through the matching DBHelper DAO.
 * saveItem works the other way: it posts one object as JSON and returns the id the server sends
 * back.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mk.ekstrakt.fiscalit.model.Kupac;
import mk.ekstrakt.fiscalit.model.Operater;
import mk.ekstrakt.fiscalit.model.Product;
import mk.ekstrakt.fiscalit.model.ProductGroup;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.model.TaxGroup;
import mk.ekstrakt.fiscalit.util.DBHelper;

public class RemoteSync {
    public RemoteSync(Context ctx) {

    }

    public void run() {
    }

    /**
     * Returns at once on a null map. Every key other than "settings" must hold a list of maps.
     * Items under keys that the switch below does not match are still converted to JSON, but
     * nothing is written for them.
     */
    public void processResult(Map<String, Object> res) {
        if (res == null) {
            System.err.println("Null result from Settings sync");
            return;
        }

        for (String key : res.keySet()) {
            if (key.equals("settings")) {
                processSettings(res.get(key));
                continue;
            }

            Gson gson = new Gson();
            ArrayList<Map> items = (ArrayList<Map>) res.get(key);
            for (int j=0; j<items.size(); j++) {

                // Each raw map is turned into a JSON tree first, so that Gson can bind it onto the
                // model class named by the key.
                JsonElement jsonElement = gson.toJsonTree(items.get(j));
                switch (key) {
                    case "product":
                        Product p = gson.fromJson(jsonElement, Product.class);
                        boolean areEqual;
                        // Records are matched on id: an unknown id is inserted, and a known one is
                        // updated only when it differs, so unchanged rows cause no write.
                        Product pOld = DBHelper.getInstance().productDAO.getProductByID(p.getId());
                        if (pOld == null) {
                            // no such product
                            DBHelper.getInstance().productDAO.insert(p);
                        } else {
                            // Products are compared with Product.equals. The other types instead
                            // compare their full Gson serialization.
                            areEqual = pOld.equals(p);
                            if (!areEqual) {
                                DBHelper.getInstance().productDAO.update(p);
                            }
                        }
                        break;
                    case "product_group":
                        ProductGroup pg = gson.fromJson(jsonElement, ProductGroup.class);
                        ProductGroup pgOld = DBHelper.getInstance().productGroupDAO.getProductGroupByID(pg.getId());
                        if (pgOld == null) {
                            // no such product group
                            DBHelper.getInstance().productGroupDAO.insert(pg);
                        } else {
                            // Both objects are serialized by the same Gson and parsed back, so any
                            // serialized field that differs counts as a change and leads to an
                            // update.
                            JsonElement newProductGroupJson = JsonParser.parseString(gson.toJson(pg));
                            JsonElement oldProductGroupJson = JsonParser.parseString(gson.toJson(pgOld));
                            areEqual = (newProductGroupJson.equals(oldProductGroupJson));
                            if (!areEqual) {
                                DBHelper.getInstance().productGroupDAO.update(pg);
                            }
                        }
                        break;
                    case "tax_group":
                        TaxGroup tg = gson.fromJson(jsonElement, TaxGroup.class);
                        TaxGroup tgOld = DBHelper.getInstance().taxGroupDAO.getTaxGroupByID(tg.getId());
                        if (tgOld == null) {
                            DBHelper.getInstance().taxGroupDAO.insert(tg);
                        } else {
                            JsonElement newTaxGroupJson = JsonParser.parseString(gson.toJson(tg));
                            JsonElement oldTaxGroupJson = JsonParser.parseString(gson.toJson(tgOld));
                            areEqual = (newTaxGroupJson.equals(oldTaxGroupJson));
                            if (!areEqual) {
                                DBHelper.getInstance().taxGroupDAO.update(tg);
                            }
                        }
                        break;
                    case "kupci":
                        Kupac k = gson.fromJson(jsonElement, Kupac.class);
                        Kupac kOld = DBHelper.getInstance().kupacDAO.getKupacByID(k.getId());
                        if (kOld == null) {
                            DBHelper.getInstance().kupacDAO.insert(k);
                        } else {
                            JsonElement newKupacJson = JsonParser.parseString(gson.toJson(k));
                            JsonElement oldKupacJson = JsonParser.parseString(gson.toJson(kOld));
                            areEqual = (newKupacJson.equals(oldKupacJson));
                            if (!areEqual) {
                                DBHelper.getInstance().kupacDAO.update(k);
                            }
                        }
                        break;
                    case "operaters":
                        Operater o = gson.fromJson(jsonElement, Operater.class);
                        Operater oOld = DBHelper.getInstance().operaterDAO.getOperaterByID(o.getId());
                        if (oOld == null) {
                            DBHelper.getInstance().operaterDAO.insert(o);
                        } else {
                            JsonElement newOperaterJson = JsonParser.parseString(gson.toJson(o));
                            JsonElement oldOperaterJson = JsonParser.parseString(gson.toJson(oOld));
                            areEqual = (newOperaterJson.equals(oldOperaterJson));
                            if (!areEqual) {
                                DBHelper.getInstance().operaterDAO.update(o);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Expects a map of setting names to values. Null remote values are skipped, and values are
     * compared as strings. A remote entry whose toString equals the local value, e.g. local "1"
     * and remote "1", causes no write; any other value is upserted.
     */
    private void processSettings(Object val) {
        Map<String, String> remoteSet = (Map<String, String>) val;
        for (String name : remoteSet.keySet()) {
            String localVal = Settings.get(name);
            Object remoteVal = remoteSet.get(name);
            if (remoteVal == null)
                continue;
            String remoteValStr = remoteVal.toString();
            if (localVal != null) {
                if (localVal.equals(remoteValStr)) {
                    continue;
                }
            }
            DBHelper.getInstance().settingDAO.upsert(Setting.create(name, remoteValStr));
            System.out.println(remoteValStr);
        }
        // Reloaded once, after all upserts, so that the loaded settings include every value
        // written above.
        Settings.getInstance().load();
    }

    /**
     * Posts one object as JSON, with its lowercased simple class name as the "what" parameter;
     * e.g. a ProductGroup becomes "productgroup". The response body is parsed as the new id. Any
     * exception, including a non-numeric reply, is printed and makes the method return null.
     */
    public static Long saveItem(final Object item) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<String, String>();
        String deviceID = "DEVICE_ID";
        params.put("deviceID", deviceID);
        params.put("what", item.getClass().getSimpleName().toLowerCase());
        params.put("item", gson.toJson(item));

        try {
            String res = HTTP.send("https://192.168.192.138/api/saveItem", params);
            return Long.parseLong(res);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
}
