package mk.ekstrakt.fiscalit.exception;

/**
 * A request that failed: the server answered with an error status, or no answer came. The response
 * is the error body the server sent, or the reason the request failed.
 */
public class HTTPException extends Exception {
    private String response;

    public HTTPException(String response) {
        super(response);
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
