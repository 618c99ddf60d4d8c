/*
 * Builds a signed SOAP receipt request. getReceiptContentXML writes the RacunZahtjev element with
 * a header, receipt number, per-rate tax totals, the receipt total and the given zki. It hashes
 * that text with SHA-1, then appends an enveloped XML signature whose SignedInfo comes from
 * getSignedInfoXML and is signed with the PKCS#12 key loaded from Settings. getReceiptXMLWriter
 * puts the result inside a soapenv Envelope/Body. The key and certificate live in fields that
 * getPrivateKey fills from the first keystore alias; the constructor fills them once and signing
 * fills them again.
 */
package mk.ekstrakt.fiscalit.service;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.UUID;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.util.Util;

import org.apache.commons.codec.digest.DigestUtils;

public class XMLRequests {
    /**
     * Set by getPrivateKey or loadP12; stays null if getPrivateKey fails before assigning it.
     */
    PrivateKey key;
    /**
     * Its DER encoding, issuer name and serial number are written into KeyInfo next to the
     * signature.
     */
    X509Certificate certificate;

    /**
     * Loads eagerly so certificate is set before getReceiptContentXML reads it; the returned key
     * is dropped because the fields already hold it.
     */
    public XMLRequests(){
        this.getPrivateKey();
    }

    /**
     * Decodes the Base64 PKCS#12 data stored under rawCertificate and opens it with
     * certificatePassword. Takes the key and certificate of the first alias and stores both. Any
     * exception is printed and null is returned instead of throwing.
     */
    private PrivateKey getPrivateKey() {
        // read certificate from preferences and parse to keystore
        try{

            InputStream p12data = new ByteArrayInputStream(Base64.decode(Settings.get("rawCertificate"), Base64.NO_WRAP));
            char[] pass = Settings.get("certificatePassword").toCharArray();
            KeyStore ks = KeyStore.getInstance("pkcs12");
            ks.load(p12data, pass);

            String alias = ks.aliases().nextElement();
            PrivateKey privatni = (PrivateKey) ks.getKey(ks.aliases().nextElement(), pass);
            this.key = privatni;
            this.certificate = (X509Certificate) ks.getCertificate(alias);
            return privatni;
        }catch (Exception ioException) {

            ioException.printStackTrace();
            return null;
        }
    }

    /**
     * Walks every alias and keeps the last one whose key is an RSA private key with an X.509
     * certificate. Load errors are rethrown as IllegalArgumentException, and so is the case where
     * either field is still null afterwards.
     */
    private void loadP12(byte[] p12data, char[] password) {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(p12data), password);

            for(Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                Key _key = ks.getKey(alias, password);
                // Aliases that hold only a certificate have no key and are passed over.
                if(_key == null) continue;
                Certificate _cert = ks.getCertificate(alias);
                if(_cert == null || ! (_cert instanceof X509Certificate)
                        || ! (_key instanceof RSAPrivateKey)) continue;
                key = (PrivateKey) _key;
                certificate = (X509Certificate) _cert;
            }

        } catch (Exception e) {
            throw new IllegalArgumentException("Exception while loading p12 data", e);
        }

        if(key == null || certificate == null)
            throw new IllegalArgumentException("key and/or certificate still missing after p12 processing");
    }


    /** Wraps the signed receipt request in a SOAP envelope. */
    public String getReceiptXMLWriter(Receipt receipt, String zki) throws Exception {
        XMLWriter xw = new XMLWriter("UTF-8");
        xw.formatting = "indented";
        xw.indentChar = " ";
        xw.indentation = 1;


        xw.writeStartDocument();
        xw.writeStartElement("Envelope", "soapenv");
        xw.writeAttributeString("xmlns:soapenv", "http://schemas.xmlsoap.org/soap/envelope/");
        xw.writeStartElement("Body", "soapenv");

        // The whole request is one raw text child of Body, so the writer prints it unescaped and
        // unindented on the Body line, keeping its own line breaks.
        xw.writeString(this.getReceiptContentXML(receipt, zki));

        xw.writeEndElement();
        xw.writeEndElement();
        xw.writeEndDocument();

        String tmpXMLDoc = xw.flush();
        // These two edits join Signature to the preceding newline and the closing tag to
        // Signature. Removing the Signature element then leaves exactly the text whose digest was
        // taken in getReceiptContentXML.
        tmpXMLDoc = tmpXMLDoc.replace("\n</tns:RacunZahtjev>", "</tns:RacunZahtjev>");
        tmpXMLDoc = tmpXMLDoc.replace(" <Signature xmlns=\"http://www.w3.org/2000/09/xmldsig#\">", "<Signature xmlns=\"http://www.w3.org/2000/09/xmldsig#\">");

        return tmpXMLDoc;

    }

    /**
     * Running totals for one tax rate: stopa holds the rate, osnovica the summed base and iznos
     * the summed tax.
     */
    private class Porez {
        public BigDecimal osnovica;
        public BigDecimal iznos;
        public BigDecimal stopa;
    }

    /**
     * Splits a tax-inclusive price into base and tax and merges them into pdv and pnp, keyed by
     * the rate's plain string. Example: price 125, tax1 25, tax2 0 gives divisor 1.2500, base
     * 100.0000 and ipdv 25.00000000. Only pdv changes, because zero rates are skipped. Each call
     * replaces the entry with a new Porez holding the sums.
     */
    private void dodajFiskalItem(BigDecimal tax1, BigDecimal tax2, HashMap<String, Porez> pdv, HashMap<String, Porez> pnp, BigDecimal price) {

        BigDecimal base = price.divide(
                tax1.add(tax2).divide(new BigDecimal(100), 4, RoundingMode.HALF_UP).add(new BigDecimal(1)),
                4, RoundingMode.HALF_UP
            );

        BigDecimal ipdv = base.multiply(tax1.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP));
        BigDecimal ipnp = base.multiply(tax2.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP));

        if(BigDecimal.ZERO.compareTo(tax1) != 0) {
            Porez pot = new Porez();
            pot.stopa = tax1;
            if(pdv.containsKey(tax1.toPlainString())) {
                Porez prevPot = pdv.get(tax1.toPlainString());
                pot.iznos = prevPot.iznos.add(ipdv);
                pot.osnovica = prevPot.osnovica.add(base);
            } else {
                pot.iznos = ipdv;
                pot.osnovica = base;
            }
            pdv.put(tax1.toPlainString(), pot);
        }
        if(BigDecimal.ZERO.compareTo(tax2) != 0) {
            Porez pot = new Porez();
            pot.stopa = tax2;
            if(pnp.containsKey(tax2.toPlainString())) {
                Porez prevPot = pnp.get(tax2.toPlainString());
                pot.iznos = prevPot.iznos.add(ipnp);
                pot.osnovica = prevPot.osnovica.add(base);
            } else {
                pot.iznos = ipnp;
                pot.osnovica = base;
            }
            pnp.put(tax2.toPlainString(), pot);
        }
    }
    /**
     * Returns RacunZahtjev with its Signature as the last child, without the XML declaration. The
     * element is flushed and digested before Signature is added to the same writer, so the digest
     * covers the indented receipt text only.
     */
    public String getReceiptContentXML(Receipt receipt, String zki) throws Exception {

        // referenceID is the Id attribute and, prefixed with '#', the Reference URI that ties the
        // signature to this element.
        String referenceID = Util.randomUniqueID();
        String uuid = UUID.randomUUID().toString();
        // writers
        XMLWriter xw = new XMLWriter("UTF-8");
        xw.formatting = "indented";
        xw.indentChar = " ";
        xw.indentation = 1;

        xw.writeStartDocument();

        xw.writeStartElement("RacunZahtjev", "tns");

        xw.writeAttributeString("xmlns:tns", "http://www.apis-it.hr/fin/2012/types/f73");
        xw.writeAttributeString("Id", referenceID);

        xw.writeStartElement("Zaglavlje", "tns");
        xw.writeElementString("IdPoruke", uuid, "tns");
        // Pattern gives day.month.year, a literal T, then 24-hour time. The header uses the
        // current time and DatumVrijeme uses the receipt date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy'T'HH:mm:ss");
        xw.writeElementString("DatumVrijeme", sdf.format(new Date()), "tns");
        xw.writeEndElement();

        xw.writeStartElement("Racun", "tns");

        xw.writeElementString("Oib", Settings.get("oib"), "tns");
        xw.writeElementString("USustPdv", Settings.getBool("uSustavPDV") ? "1" : "0", "tns");
        xw.writeElementString("DatVrijeme", sdf.format(receipt.getDate()), "tns");
        xw.writeElementString("OznSlijed", "N", "tns");

        xw.writeStartElement("BrRac", "tns");
        xw.writeElementString("BrOznRac", receipt.getBroj() +"", "tns");
        xw.writeElementString("OznPosPr", Settings.get("storeUnit"), "tns");
        xw.writeElementString("OznNapUr", Settings.get("storeUnitNumber"), "tns");
        xw.writeEndElement(); //brojRac

        HashMap<String, Porez> pdvs, pnps;
        pdvs = new HashMap<>();
        pnps = new HashMap<>();
        BigDecimal tmpIznosPDV = BigDecimal.ZERO, tmpIznosPNP = BigDecimal.ZERO;
        // Each item's tax-exclusive base is added under every nonzero rate, so items with equal
        // rates share one Porez. An item with both rates nonzero adds the same base to both maps.
        for(ReceiptItem ri :receipt.getItems()) {

            // racunanje osnovice i iznosa poreza
            BigDecimal price = ri.getPrice();
            BigDecimal sto = new BigDecimal(100);

            // Divisions round HALF_UP to 4 places. Example: price 10, quantity 3, discount 10,
            // rates 25 and 0 give 30 × 0.9000 = 27.0000, then 27.0000 / 1.2500 = 21.6000. The tax
            // below is then 21.6000 × 25 / 100 = 5.4000.
            BigDecimal base = price.multiply(ri.getQuantity()).multiply(sto.subtract(ri.getDiscount()).
                    divide(sto, 4, RoundingMode.HALF_UP)).divide(
                    sto.add(ri.getTax1().add(ri.getTax2())).divide(sto, 4, RoundingMode.HALF_UP),
                    4,
                    RoundingMode.HALF_UP
            );

            if(BigDecimal.ZERO.compareTo(ri.getTax1()) != 0) {
                // dodaj stavka - porez
                tmpIznosPDV = base.multiply(ri.getTax1()).
                        divide(sto, 4, RoundingMode.HALF_UP);
                // The formatted rate is both the map key and the Stopa text, so rates that format
                // alike are merged.
                String tax1 = Util.bdf.format(ri.getTax1());

                if(!pdvs.containsKey(tax1)) {
                    Porez p = new Porez();
                    p.osnovica = BigDecimal.ZERO;
                    p.iznos = BigDecimal.ZERO;
                    pdvs.put(tax1, p);
                }

                Porez tmpP = pdvs.get(tax1);
                tmpP.osnovica = tmpP.osnovica.add(base);
                tmpP.iznos = tmpP.iznos.add(tmpIznosPDV);
            }

            if(BigDecimal.ZERO.compareTo(ri.getTax2()) != 0) {
                // dodaj stavka - prirezi
                tmpIznosPNP = base.multiply(ri.getTax2()).
                        divide(sto, 4, RoundingMode.HALF_UP);
                String tax2 = Util.bdf.format(ri.getTax2());

                if(!pnps.containsKey(tax2)) {
                    Porez p = new Porez();
                    p.osnovica = BigDecimal.ZERO;
                    p.iznos = BigDecimal.ZERO;
                    pnps.put(tax2, p);
                }

                Porez tmpP = pnps.get(tax2);
                tmpP.osnovica = tmpP.osnovica.add(base);
                tmpP.iznos = tmpP.iznos.add(tmpIznosPNP);
            }
        }

        HashMap<String, Porez> porezi = new HashMap<String, Porez>();
        if(pdvs.size() > 0) {

            xw.writeStartElement("Pdv", "tns");
            // Porez elements come out in HashMap iteration order, not in item order.
            for(String stopaPDV : pdvs.keySet()) {
                xw.writeStartElement("Porez", "tns");

                xw.writeElementString("Stopa", stopaPDV, "tns");
                xw.writeElementString("Osnovica", Util.bdf.format(pdvs.get(stopaPDV).osnovica), "tns");
                xw.writeElementString("Iznos", Util.bdf.format(pdvs.get(stopaPDV).iznos), "tns");

                xw.writeEndElement(); // porez
            }

            xw.writeEndElement(); // pdv
        }

        if(pnps.size() > 0) {

            xw.writeStartElement("Pnp", "tns");
            for(String stopaPNP : pnps.keySet()) {
                xw.writeStartElement("Porez", "tns");

                xw.writeElementString("Stopa", stopaPNP, "tns");
                xw.writeElementString("Osnovica", Util.bdf.format(pnps.get(stopaPNP).osnovica), "tns");
                xw.writeElementString("Iznos", Util.bdf.format(pnps.get(stopaPNP).iznos), "tns");

                xw.writeEndElement(); // porez
            }

            xw.writeEndElement(); // pnp
        }

        // The total is taken from the receipt, not summed from the bases and taxes above.
        xw.writeElementString("IznosUkupno", Util.bdf.format(receipt.getTotal()), "tns");
        xw.writeElementString("NacinPlac", receipt.getPaymentMethod(), "tns");

        // An empty or null operator OIB falls back to the company OIB from Settings.
        xw.writeElementString("OibOper", "".equals(receipt.getOperaterOIB()) || receipt.getOperaterOIB() == null ? Settings.get("oib") : receipt.getOperaterOIB(), "tns");
        xw.writeElementString("ZastKod", zki, "tns");
        xw.writeElementString("NakDost", "0", "tns");

        xw.writeEndElement();//racun

        // flush leaves root active, so the Signature started below nests as the last child of
        // RacunZahtjev. The digest is SHA-1 over the Java string's UTF-8 bytes, Base64 without
        // line wraps.
        String canonical = xw.flush().replace("<?xml version=\""+xw.version+"\" encoding=\""+xw.encoding+"\" ?>"+xw.newLine, "");
        String digestValue = Base64.encodeToString(DigestUtils.sha1(canonical), Base64.NO_WRAP);

        String base64SignatureValue;
        String signedInfoXML;

        xw.writeStartElement("Signature");
        xw.writeAttributeString("xmlns", "http://www.w3.org/2000/09/xmldsig#");

        // The unformatted SignedInfo is embedded in the document; the canonical variant, with
        // explicit end tags, is the one actually signed.
        signedInfoXML = this.getSignedInfoXML(digestValue, referenceID, false);
        xw.writeString(signedInfoXML);

        // get canonical SignedInfo XML
        String signedInfoXMLCanonical = this.getSignedInfoXML(digestValue, referenceID, true);

        // Reloads key and certificate from Settings immediately before signing.
        PrivateKey key = this.getPrivateKey();
        Signature biljeznik = Signature.getInstance("SHA1withRSA");
        biljeznik.initSign(key);
        biljeznik.update(signedInfoXMLCanonical.getBytes("UTF-8"));

        byte[] potpisano = biljeznik.sign();
        base64SignatureValue = Base64.encodeToString(potpisano, Base64.NO_WRAP);

        xw.writeElementString("SignatureValue", base64SignatureValue);

        xw.writeStartElement("KeyInfo");
        xw.writeStartElement("X509Data");
        xw.writeElementString("X509Certificate", Base64.encodeToString(this.certificate.getEncoded(), Base64.NO_WRAP));
        xw.writeStartElement("X509IssuerSerial");
        xw.writeElementString("X509IssuerName", this.certificate.getIssuerDN().toString());

        xw.writeElementString("X509SerialNumber", this.certificate.getSerialNumber().toString());
        xw.writeEndElement();
        xw.writeEndElement(); // x509data
        xw.writeEndElement(); // keyinfo
        xw.writeEndElement(); // signature

        // The tree is serialized again, now including Signature. The declaration and its newline
        // are cut so the text can be embedded in the envelope.
        String tmpXmlDoc = xw.flush();
        return tmpXmlDoc.replace("<?xml version=\""+xw.version+"\" encoding=\""+xw.encoding+"\" ?>"+xw.newLine, "");
    }

    /**
     * Writes SignedInfo naming exclusive canonicalization, RSA-SHA1, the enveloped-signature and
     * exclusive-c14n transforms, SHA-1 digest and the given DigestValue for '#'+referenceID. With
     * formatting 'none' it is one line. canonicalForm turns empty elements such as SignatureMethod
     * into start/end pairs instead of '/>'. Only the declaration is cut, since no newline follows
     * it.
     */
    public static String getSignedInfoXML(String digestValue, String referenceID, boolean canonicalForm) {

        XMLWriter xw = new XMLWriter("UTF-8");
        xw.formatting = "none";
        xw.indentChar = " ";
        xw.canonical = canonicalForm;

        xw.writeStartDocument();

        xw.writeStartElement("SignedInfo");
        xw.writeAttributeString("xmlns", "http://www.w3.org/2000/09/xmldsig#");

        xw.writeStartElement("CanonicalizationMethod");
        xw.writeAttributeString("Algorithm", "http://www.w3.org/2001/10/xml-exc-c14n#");
        xw.writeEndElement();

        xw.writeStartElement("SignatureMethod");
        xw.writeAttributeString("Algorithm", "http://www.w3.org/2000/09/xmldsig#rsa-sha1");
        xw.writeEndElement();

        xw.writeStartElement("Reference");
        xw.writeAttributeString("URI", "#"+referenceID);

        xw.writeStartElement("Transforms");
        xw.writeStartElement("Transform");
        xw.writeAttributeString("Algorithm", "http://www.w3.org/2000/09/xmldsig#enveloped-signature");
        xw.writeEndElement();

        xw.writeStartElement("Transform");
        xw.writeAttributeString("Algorithm", "http://www.w3.org/2001/10/xml-exc-c14n#");
        xw.writeEndElement(); //transform

        xw.writeEndElement(); //transforms

        xw.writeStartElement("DigestMethod");
        xw.writeAttributeString("Algorithm", "http://www.w3.org/2000/09/xmldsig#sha1");
        xw.writeEndElement();

        xw.writeElementString("DigestValue", digestValue, null);

        xw.writeEndElement();//reference

        xw.writeEndElement();//signedinfo

        return xw.flush().replace("<?xml version=\""+xw.version+"\" encoding=\""+xw.encoding+"\" ?>", "");
    }
}
