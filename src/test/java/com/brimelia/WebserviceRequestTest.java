/*
 * Sends real requests through WebservicesAPI.cridasWS and checks which listener method each
 * outcome reaches. The outcomes are a good answer, a KO answer from the server, a body that is not
 * JSON, and a port with nothing listening. Each call resets the shared answer field and waits for
 * the listener to set it, while the helpers repoint the nucli.baseUrl property at the server to
 * hit. A second test checks SDataManagerFunctions.getParamsString and getMultipartParameters
 * directly, then captures the body a section request sends.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.WSConstants;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;
import com.brimelia.datamanager.webservices.WebservicesAPI;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_1_1;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_2_1;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_5;
import com.brimelia.datamanager.webservices.requests.WSRequestParamsAC;
import com.brimelia.datamanager.webservices.results.Result_WS_1_1;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import nucli.NucliServer;

/** WebserviceRequestAsyncTask (through WebservicesAPI.cridasWS) and the form body it sends. */
@RunWith(RobolectricTestRunner.class)
public class WebserviceRequestTest {

    private final Context c = RuntimeEnvironment.getApplication();
    private BasicWSResult answer;
    private boolean completed;
    /**
     * completed tells which method ran: true from onCompletion, false from onError; both store the
     * result in answer.
     */
    private final SDataManagerListener listener = new SDataManagerListener() {
        @Override
        public void onCompletion(BasicWSResult r) {
            completed = true;
            answer = r;
        }

        @Override
        public void onError(BasicWSResult r) {
            completed = false;
            answer = r;
        }
    };
    /**
     * Written on the HTTP server's handler thread and read on the test thread.
     */
    private volatile String body;

    private BasicWSResult call(WSRequestParamsAC request) {
        // Cleared first, so the wait below cannot end on the previous call's result.
        answer = null;
        WebservicesAPI.cridasWS(c, request, null);
        AppHost.idleUntil("the answer", () -> answer != null);
        return answer;
    }

    /** A server on 127.0.0.1 that keeps the last form body and answers with something not JSON. */
    private HttpServer notJsonServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            for (int r; (r = is.read()) >= 0; ) in.write(r);
            body = in.toString("UTF-8");
            // Status 200 with an HTML body, so the request gets through and fails only at JSON
            // parsing.
            byte[] out = "<html>no</html>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        System.setProperty("nucli.baseUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/nucli");
        return http;
    }

    @Test
    public void okGoesToOnCompletionAndEveryFailureToOnErrorWithItsSource() throws Exception {
        NucliServer server = AppHost.startServer(null);
        Result_WS_1_1 editions = (Result_WS_1_1) call(new Request_RequestWS_1_1(c, listener));
        assertTrue(completed);
        assertEquals(3, editions.getArray().size());
        assertEquals("Edició de Girona", editions.getArray().get(1).getstrTitle());

        // A KO answer from the server, here for comment 999, reaches onError with the server's
        // message and source 0.
        BasicWSResult ko = call(new Request_RequestWS_3_5(c, 1, 999, "spam", listener));
        assertFalse(completed);
        assertEquals("El comentari no existeix", ko.getStrMsg());
        assertEquals(0, ko.getIntSource());
        server.stop();

        HttpServer http = notJsonServer();
        BasicWSResult unreadable = call(new Request_RequestWS_1_1(c, listener));
        http.stop(0);
        assertFalse(completed);
        assertEquals(WSConstants.KO, unreadable.getStrResult());
        assertEquals(WSConstants.ERROR_JSON_PARSING, unreadable.getIntSource());

        // Binding and then closing a socket yields a free port with nothing listening, so the
        // connection is refused and the source is ERROR_NO_CONNECTION.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        System.setProperty("nucli.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/nucli");
        BasicWSResult unreachable = call(new Request_RequestWS_1_1(c, listener));
        assertFalse(completed);
        assertEquals(WSConstants.KO, unreachable.getStrResult());
        assertEquals(WSConstants.ERROR_NO_CONNECTION, unreachable.getIntSource());
    }

    @Test
    public void paramsAreJoinedEncodedAndSplitByPrefix() throws Exception {
        ArrayList<SNameValuePair> params = new ArrayList<>(Arrays.asList(new SNameValuePair("a", "1 2"),
                new SNameValuePair("mp_file", "x"), new SNameValuePair("b[0]", "é&")));
        // Traced: under UTF-8, "1 2" becomes "1+2" and "é&" becomes "%C3%A9%26". Names stay as
        // given, the mp_ entry is left out, and the start and end markers wrap the rest.
        assertEquals("?a=1+2&b[0]=%C3%A9%26#", SDataManagerFunctions.getParamsString(params, "?", "=", "&", "#", "UTF-8", "mp_"));
        // With no encoding and no prefix, values pass unchanged and all three pairs are kept.
        assertEquals("a:1 2;mp_file:x;b[0]:é&", SDataManagerFunctions.getParamsString(params, "", ":", ";", "", null, null));
        // An empty list gives an empty string, without the markers.
        assertEquals("", SDataManagerFunctions.getParamsString(new ArrayList<SNameValuePair>(), "?", "=", "&", "#", "UTF-8", null));
        ArrayList<SNameValuePair> multipart = SDataManagerFunctions.getMultipartParameters(params, "mp_");
        assertEquals(1, multipart.size());
        assertEquals("mp_file", multipart.get(0).getName());

        HttpServer http = notJsonServer();
        call(new Request_RequestWS_2_1(c, "dev 1", Arrays.asList(1, 3), listener));
        http.stop(0);
        // After lang from the default locale and ver 1.0, the user id is form-encoded and the list
        // becomes indexed arrayIdSection entries.
        assertEquals("lang=" + Locale.getDefault().getLanguage() + "&ver=1.0&idUser=dev+1&arrayIdSection[0]=1&arrayIdSection[1]=3", body);
    }
}
