/*
 * Sends one request to the bank over HTTP and returns the reply body as text. callWebService
 * builds the URL from the configured address and the encoded code, POSTs the UTF-8 body, rejects
 * any status but 200, then reads the whole reply into memory. Nothing is kept between calls, and
 * each connection is disconnected before the method returns or throws.
 */
package org.dalribex.Service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The GPRS route to the bank. Each call POSTs the request JSON (UTF-8) to the bank's address,
 * the setting "org.dalribex.server" (a system property, default http://127.0.0.1:8080/), with the
 * service code in the query parameter "code", and returns the reply's text: the JSON of a
 * Response (ResponseKey for the key activation) that callers parse. The bank tells services apart
 * by the code's last two digits.
 */
public class CallServer {

    public static final String SERVER_PROPERTY = "org.dalribex.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * Network and SSL failures (SSLHandshakeException among them) and a reply other than HTTP 200
     * reach the caller as IOExceptions.
     */
    public static String callWebService(String code, String postData) throws IOException {
        URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + "?code=" + URLEncoder.encode(code, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            // Allows 30 seconds to connect and 100 seconds between reads of the reply before the
            // call fails with an IOException.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(100000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The body is written and the stream closed before getResponseCode is called, which
            // makes the connection send the request and wait for the status.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(postData.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4 KB chunks until read reports the end of the stream, then decodes the
                // collected bytes as UTF-8 all at once, so a multi-byte character split across
                // chunks still decodes correctly.
                for (int n; (n = in.read(buffer)) > 0; )
                    reply.write(buffer, 0, n);
                return reply.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, including a non-200 status or a failed write, so no connection
            // is left open.
            connection.disconnect();
        }
    }
}
