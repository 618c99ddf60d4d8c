/*
 * Computes a code for a receipt. It joins the oib setting, the receipt date formatted by
 * Util.sdfTimeSeconds, the number, store unit, store unit number and formatted total into one
 * string. It signs those bytes with SHA1withRSA using a key from the PKCS#12 keystore in settings,
 * and returns the MD5 of the signature as 32 lowercase hex characters.
 */
package mk.ekstrakt.fiscalit.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.Settings;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class Signer {
    public static String getZKI(Receipt racun) {
        String medjurezultat = "";
        medjurezultat += Settings.get("oib");
        medjurezultat += Util.sdfTimeSeconds.format(racun.getDate());
        medjurezultat += racun.getBroj();
        medjurezultat += racun.getStoreUnit();
        medjurezultat += racun.getStoreUnitNumber();
        medjurezultat += Util.bdf.format(racun.getTotal());

        InputStream certStream = new ByteArrayInputStream(Base64.decode(Settings.get("rawCertificate"), Base64.NO_WRAP));

        char[] certPass = Settings.get("certificatePassword").toCharArray();

        String rezZastKod = "ERROR";

        try {
            KeyStore keyStore = KeyStore.getInstance("pkcs12");
            keyStore.load(certStream, certPass);

            // Only the first alias is used, and its key is read with the same password as the
            // store.
            PrivateKey privatni = (PrivateKey)keyStore.getKey(keyStore.aliases().nextElement(), certPass);

            Signature biljeznik = Signature.getInstance("SHA1withRSA");
            biljeznik.initSign(privatni);
            biljeznik.update(medjurezultat.getBytes());
            byte[] potpisano = biljeznik.sign();

            rezZastKod = new String(Hex.encodeHex(DigestUtils.md5(potpisano)));
        } catch (Exception e) {}

        return rezZastKod;
    }

}
