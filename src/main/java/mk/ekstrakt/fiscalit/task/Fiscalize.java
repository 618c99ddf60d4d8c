/*
 * Sends a receipt to the fiscal service and stores the JIR that comes back. run first sets the
 * shared context field, which the helpers use for their online checks. It then builds the request
 * XML from the receipt and its ZKI, logs it, posts it to the fiscalURL setting and parses the
 * answer. Only the success paths write the receipt to the database, so on any failure it stays
 * unfiscalized and the result carries the service's error list or the exception message. With
 * fiscalMode off no request is made and the receipt is just marked fiscalized.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import mk.ekstrakt.fiscalit.exception.FiscalizationException;
import mk.ekstrakt.fiscalit.exception.HTTPException;
import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.HTTP;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.service.XMLRequests;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Fiscalize extends ReceiptTask {

    /**
     * Set by run and read by sendSOAP and logXMLToCloud for their online checks.
     */
    private Context context;

    @Override
    public TaskResult run(Receipt receipt, Context context) {
        this.context = context;

        // With fiscalMode off the receipt is recorded as fiscalized without any JIR.
        if (!Settings.getBool("fiscalMode")) {
            receipt.setFiscalized(true);
            DBHelper.getInstance().receiptDAO.update(receipt);
            return TaskResult.SUCCESS;
        }

        try {
            String xml = new XMLRequests().getReceiptXMLWriter(receipt, receipt.getZki());

            // Logging comes before sending, so a log entry exists even when the send then fails.
            logXML(xml);

            String response = sendSOAP(xml);

            String jir = parseXMLForJIR(response);
            receipt.setFiscalized(true);
            receipt.setJir(jir);
            DBHelper.getInstance().receiptDAO.update(receipt);
            return TaskResult.SUCCESS;

        } catch (FiscalizationException fe) {
            // Raised by sendSOAP when HTTP reports an error; its response body is parsed for the
            // service's error codes.
            String greska = parseXMLForError(fe.getResponseXML());
            return TaskResult.FAILURE("Greška u fiskalizacija", greska);
        } catch (Exception e) {
            e.printStackTrace();
            return TaskResult.FAILURE("Greška u fiskalizacija", e.getMessage());
        }

    }

    /**
     * When offline, throws a plain Exception whose message run reports. An HTTPException is turned
     * into a FiscalizationException that carries the server's response.
     */
    private String sendSOAP(String xml) throws Exception {
        if (!Util.isOnline(context))
            throw new Exception("Aplikacija je OFFLINE, Fiskalizacija nije moguća.\nMolimo fiskalizirajte naknadno.");

        String response;
        try {
            response = HTTP.send(Settings.get("fiscalURL"), xml);
        } catch (HTTPException e) {
            throw new FiscalizationException(e.getResponse());
        }

        return response;
    }

    private void logXML(String xml) {
        // In demo mode nothing is logged, neither to the cloud nor to the file.
        if (Settings.getBool("demoMode"))
            return;
        String xmlForLog = Util.getXMLForLog(xml);
        logXMLToCloud(xmlForLog);
        logXMLToFile(xmlForLog);
    }

    /**
     * Appends one line per call to xml_log.txt in the backupPath folder, and createNewFile does
     * nothing if the file already exists. Errors are only printed, so a failed write never stops
     * fiscalization.
     */
    private void logXMLToFile(String xml) {
        try {
            File xmlLog = new File(Settings.get("backupPath") + "/xml_log.txt");
            xmlLog.createNewFile();

            FileWriter fileWriter = new FileWriter(xmlLog, true);
            PrintWriter printWriter = new PrintWriter(fileWriter);
            printWriter.println(xml);
            printWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logXMLToCloud(String xml) {
        // Skipped when offline, and a failed upload is only printed.
        if (!Util.isOnline(context))
            return;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "xml");
            params.put("oib", Settings.get("oib"));
            params.put("storeUnit", Settings.get("storeUnit"));
            params.put("storeUnitNumber", Settings.get("storeUnitNumber"));
            params.put("payload", xml);
            HTTP.send(Settings.get("cloudBackupURL"), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String parseXMLForJIR(String xml) throws Exception {
        String jir = null;
        try {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            ByteArrayInputStream input = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            Document doc = dBuilder.parse(input);

            doc.getDocumentElement().normalize();
            // The default factory is not namespace-aware, so the tag is matched by its literal
            // prefixed name; when it is absent, item(0) is null and the resulting exception is
            // wrapped below.
            jir = doc.getElementsByTagName("tns:Jir").item(0).getTextContent();

        } catch (Exception e) {
            // An answer without a JIR leaves the receipt unfiscalised, to be fiscalised later.
            e.printStackTrace();
            throw new Exception("Greska: odgovor bez JIR-a", e);
        }
        return jir;
    }

    /**
     * Builds one line per tns:Greska element as code, colon, message, so two errors give two
     * newline-ended lines. Returns an empty string when there are none. If parsing fails or an
     * element lacks a code or message, it returns whatever was gathered so far.
     */
    private String parseXMLForError(String xml) {
        String messages = "";
        try {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            ByteArrayInputStream input = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            Document doc = dBuilder.parse(input);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("tns:Greska");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    messages += eElement.getElementsByTagName("tns:SifraGreske").item(0).getTextContent()
                            + ": " + eElement.getElementsByTagName("tns:PorukaGreske").item(0).getTextContent() + "\n";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }
}
