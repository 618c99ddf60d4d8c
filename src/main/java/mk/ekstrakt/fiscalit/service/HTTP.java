package mk.ekstrakt.fiscalit.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import mk.ekstrakt.fiscalit.exception.HTTPException;

/**
 * POST requests over HttpURLConnection. Every failure, an error status (400 and above) as well as
 * a request that could not be made, is thrown as HTTPException.
 */
public class HTTP {

    /**
     * Posts the body as UTF-8 XML (e.g. a SOAP request) and returns the response body.
     */
    public static String send(String url, String body) throws HTTPException {
        return post(url, "text/xml; charset=UTF-8", body);
    }

    /**
     * Posts the parameters as a URL-encoded form and returns the response body.
     */
    public static String send(String url, Map<String, String> params) throws HTTPException {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new HTTPException(e.toString());
        }
        return post(url, "application/x-www-form-urlencoded; charset=UTF-8", body.toString());
    }

    private static String post(String url, String contentType, String body) throws HTTPException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();

            if (connection.getResponseCode() >= 400) {
                throw new HTTPException(readResponse(connection.getErrorStream()));
            }
            return readResponse(connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            throw new HTTPException(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it. A missing stream (an error status
     * without a body) reads as "".
     */
    public static String readResponse(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
