/*
 * Runs XmlRpcClient.execute against an RpcServer on port 9001 for the three outcomes a caller
 * meets: a returned value, a thrown XmlRpcException for a fault, and null when nothing answers.
 */
package org.torroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.RpcServer;

/** XmlRpcClient.execute against the server stand-in, as every network job calls it. */
public class XmlRpcClientTest {

    static RpcServer server;
    static final int PORT = 9001;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RpcServer(Path.of("src/test/resources/data.txt"));
        server.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Wraps the strings in one Vector, so the call carries a single array parameter.
     */
    static Vector params(String... values) {
        Vector array = new Vector();
        for (String value : values) {
            array.addElement(value);
        }
        Vector params = new Vector();
        params.addElement(array);
        return params;
    }

    @Test
    public void theServerReadsTheMethodAndEscapedStringsAndItsStringReplyComesBack() throws Exception {
        // The & and < must go out escaped and be read back whole for the server to give its reply.
        Object reply = new XmlRpcClient("http://127.0.0.1:" + PORT).execute("ValidarMensajero", params("mlopez", "a&b<c"));
        assertEquals("16:4", reply);
    }

    @Test
    public void aFaultReplyIsThrownWithItsCodeAndText() throws Exception {
        try {
            new XmlRpcClient("http://127.0.0.1:" + PORT).execute("Borrar", params("x"));
            fail("no fault thrown");
        } catch (XmlRpcException e) {
            assertEquals(1, e.code);
            assertTrue(e.getMessage(), e.getMessage().contains("Borrar"));
        }
    }

    @Test
    public void noServerListeningGivesNullEvenAfterAnAnsweredCall() throws Exception {
        int port;
        // Binds a free port and closes it at once, so the port is very likely unused when the call
        // is made.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        XmlRpcClient client = new XmlRpcClient("http://127.0.0.1:" + PORT);
        // The same client gets an answer first, so the null below comes from the new URL alone.
        assertEquals("1.6", client.execute("CheckVersion", params("1.6")));
        client.setURL("http://127.0.0.1:" + port);
        assertNull(client.execute("CheckVersion", params("1.6")));
    }
}
