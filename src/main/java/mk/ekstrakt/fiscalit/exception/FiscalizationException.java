package mk.ekstrakt.fiscalit.exception;

/**
 * The tax server refused a request; the response XML holds its tns:Greska elements.
 */
public class FiscalizationException extends Exception {
    private String responseXML;

    public FiscalizationException(String responseXML) {
        super(responseXML);
        this.responseXML = responseXML;
    }

    public String getResponseXML() {
        return responseXML;
    }
}
