/*
 * A stand-in for the outside hosts the app talks to, which can't be had here: the Croatian tax
 * authority's fiscalisation service (SOAP RacunZahtjev -> RacunOdgovor), the licence server, the
 * cloud backup server and the version server. It is not the real thing: one small HTTP server
 * on 127.0.0.1 (free port) that checks what a tax server can check and answers in the same form.
 * Plain JDK only. The launcher or a test starts it and points mk.ekstrakt.fiscalit.Config's URL
 * fields at url("/fiscal"), url("/licence"), url("/cloud"), url("/cloud/download"),
 * url("/version") and url("/update.apk") (no context there, so it answers 404).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class StandInServer {
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String F73 = "http://www.apis-it.hr/fin/2012/types/f73";
    private static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";
    private static final String DATE = "\\d{2}\\.\\d{2}\\.\\d{4}T\\d{2}:\\d{2}:\\d{2}";
    private static final String OIB = "\\d{11}";
    private static final String AMOUNT = "-?\\d{1,15}\\.\\d{2}";
    private static final String RATE = "-?\\d{1,3}\\.\\d{2}";
    // Required fields of Racun and the form each must have, in the order of the request.
    private static final String[][] RACUN = {
            {"Oib", OIB}, {"USustPdv", "0|1|true|false"}, {"DatVrijeme", DATE}, {"OznSlijed", "N|P"},
            {"BrOznRac", "\\d{1,20}"}, {"OznPosPr", "[0-9a-zA-Z]{1,20}"}, {"OznNapUr", "\\d{1,20}"},
            {"IznosUkupno", AMOUNT}, {"NacinPlac", "G|K|C|T|O"}, {"OibOper", OIB},
            {"ZastKod", "[0-9a-f]{32}"}, {"NakDost", "0|1|true|false"}};

    private final File dataDir;
    private final List<String> fiscalRequests = new ArrayList<String>();
    private final List<String> jirs = new ArrayList<String>();
    private HttpServer server;
    private volatile int version = 0;
    private volatile boolean taxServerUp = true;

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fiscal", this::fiscal);
        server.createContext("/licence", ex -> answer(ex, 403, "text/plain", "Licenca nije valjana"));
        server.createContext("/cloud", this::cloud);
        server.createContext("/cloud/download", this::download);
        server.createContext("/version", ex -> answer(ex, 200, "application/json", "{\"apk\": \"" + version + "\"}"));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void setVersion(int apk) {
        version = apk;
    }

    public void setTaxServerUp(boolean up) {
        taxServerUp = up;
    }

    public synchronized List<String> fiscalRequests() {
        return new ArrayList<String>(fiscalRequests);
    }

    public synchronized List<String> jirs() {
        return new ArrayList<String>(jirs);
    }

    public File backupFile(String oib, String storeUnit, String storeUnitNumber) {
        return new File(new File(dataDir, "backups"), oib + "_" + storeUnit + "_" + storeUnitNumber + ".db");
    }

    // ---- tax server ----

    private void fiscal(HttpExchange ex) throws IOException {
        if (!taxServerUp) {
            answer(ex, 503, "text/plain", "Servis nije dostupan");
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, "text/plain", "POST only");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        synchronized (this) {
            fiscalRequests.add(new String(body, StandardCharsets.UTF_8));
        }
        String idPoruke = UUID.randomUUID().toString();
        try {
            Element zahtjev = check(body);
            idPoruke = text(zahtjev, "IdPoruke");
            String jir = UUID.randomUUID().toString();
            synchronized (this) {
                jirs.add(jir);
            }
            answer(ex, 200, "text/xml; charset=utf-8", odgovor(idPoruke, "<tns:Jir>" + jir + "</tns:Jir>"));
        } catch (Rejected r) {
            answer(ex, 500, "text/xml; charset=utf-8", odgovor(idPoruke, "<tns:Greske><tns:Greska><tns:SifraGreske>"
                    + r.code + "</tns:SifraGreske><tns:PorukaGreske>" + escape(r.getMessage())
                    + "</tns:PorukaGreske></tns:Greska></tns:Greske>"));
        }
    }

    /** Returns the checked RacunZahtjev, or throws Rejected with the code and reason. */
    private Element check(byte[] body) throws Rejected {
        Document doc;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler()); // throws on fatal errors, prints nothing
            doc = db.parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new Rejected("s001", "Poruka nije ispravan XML: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        Element tijelo = child(env, SOAP, "Body");
        Element zahtjev = tijelo == null ? null : child(tijelo, F73, "RacunZahtjev");
        if (!SOAP.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName()) || zahtjev == null)
            throw new Rejected("s001", "Nema soapenv:Envelope/soapenv:Body/tns:RacunZahtjev");
        if (!zahtjev.hasAttribute("Id") || zahtjev.getAttribute("Id").isEmpty())
            throw new Rejected("s001", "RacunZahtjev nema atribut Id");

        Element zaglavlje = child(zahtjev, F73, "Zaglavlje");
        Element racun = child(zahtjev, F73, "Racun");
        if (zaglavlje == null || racun == null)
            throw new Rejected("s001", "Nedostaje Zaglavlje ili Racun");
        field(zaglavlje, "IdPoruke", "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
        field(zaglavlje, "DatumVrijeme", DATE);
        // Only the listed Racun fields and each Porez's three fields are checked here, for
        // presence and form. The tax service instead checks the whole message against its XML
        // schema, so element order, extra elements and other fields pass here unchecked.
        for (String[] f : RACUN)
            field(racun, f[0], f[1]);
        NodeList porezi = racun.getElementsByTagNameNS(F73, "Porez");
        for (int i = 0; i < porezi.getLength(); i++) {
            Element porez = (Element) porezi.item(i);
            field(porez, "Stopa", RATE);
            field(porez, "Osnovica", AMOUNT);
            field(porez, "Iznos", AMOUNT);
        }

        Element sig = child(zahtjev, DSIG, "Signature");
        if (sig == null)
            throw new Rejected("s004", "Nema potpisa (Signature) u RacunZahtjev");
        NodeList certs = sig.getElementsByTagNameNS(DSIG, "X509Certificate");
        if (certs.getLength() == 0)
            throw new Rejected("s004", "Nema certifikata (KeyInfo/X509Data/X509Certificate)");
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(Base64.getMimeDecoder().decode(certs.item(0).getTextContent())));
            zahtjev.setIdAttributeNS(null, "Id", true);
            DOMValidateContext ctx = new DOMValidateContext(cert.getPublicKey(), sig);
            ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
            XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx);
            List<?> refs = signature.getSignedInfo().getReferences();
            if (refs.size() != 1 || !("#" + zahtjev.getAttribute("Id")).equals(((Reference) refs.get(0)).getURI()))
                throw new Rejected("s004", "Potpis se ne odnosi na RacunZahtjev (Reference URI)");
            boolean core = signature.validate(ctx);
            boolean value = signature.getSignatureValue().validate(ctx);
            boolean digest = ((Reference) refs.get(0)).validate(ctx);
            if (!core || !value || !digest)
                throw new Rejected("s004", "Neispravan digitalni potpis (SignatureValue "
                        + (value ? "ispravan" : "neispravan") + ", DigestValue " + (digest ? "ispravan" : "neispravan") + ")");
        } catch (Rejected r) {
            throw r;
        } catch (Exception e) {
            throw new Rejected("s004", "Potpis se ne može provjeriti: " + e);
        }
        return zahtjev;
    }

    private static void field(Element parent, String name, String pattern) throws Rejected {
        String value = text(parent, name);
        if (value == null)
            throw new Rejected("s001", "Nedostaje polje " + name);
        if (!value.matches(pattern))
            throw new Rejected("s001", "Neispravno polje " + name + ": '" + value + "'");
    }

    /**
     * Takes the first element of that name anywhere below parent, in document order, not only a
     * direct child. A field nested at a different depth therefore still counts here.
     */
    private static String text(Element parent, String name) {
        NodeList list = parent.getElementsByTagNameNS(F73, name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent();
    }

    private static Element child(Element parent, String ns, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ns.equals(n.getNamespaceURI()) && name.equals(n.getLocalName()))
                return (Element) n;
        return null;
    }

    /**
     * The answer built here carries no XML signature, while the tax service signs each
     * RacunOdgovor it sends.
     */
    private static String odgovor(String idPoruke, String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\"><soapenv:Body>"
                + "<tns:RacunOdgovor xmlns:tns=\"" + F73 + "\"><tns:Zaglavlje><tns:IdPoruke>" + escape(idPoruke)
                + "</tns:IdPoruke><tns:DatumVrijeme>" + new SimpleDateFormat("dd.MM.yyyy'T'HH:mm:ss").format(new Date())
                + "</tns:DatumVrijeme></tns:Zaglavlje>" + content + "</tns:RacunOdgovor></soapenv:Body></soapenv:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static class Rejected extends Exception {
        final String code;

        Rejected(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- cloud backup server ----

    private void cloud(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (!"xml".equals(p.get("action"))) {
            answer(ex, 400, "text/plain", "Unknown action");
            return;
        }
        synchronized (this) {
            dataDir.mkdirs();
            try (FileWriter log = new FileWriter(new File(dataDir, "cloud_xml_log.txt"), StandardCharsets.UTF_8, true)) {
                log.write(p.getOrDefault("payload", "") + "\n");
            }
        }
        answer(ex, 200, "text/plain", "OK");
    }

    private void download(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        String oib = p.get("oib"), unit = p.get("storeUnit"), number = p.get("storeUnitNumber");
        File db = oib == null || unit == null || number == null || (oib + unit + number).matches(".*[/\\\\].*|.*\\.\\..*")
                ? null : backupFile(oib, unit, number);
        if (db == null || !db.isFile()) {
            answer(ex, 404, "text/plain", "No backup for this store unit");
            return;
        }
        byte[] bytes = Files.readAllBytes(db.toPath());
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> map = new HashMap<String, String>();
        if (s == null || s.isEmpty())
            return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
