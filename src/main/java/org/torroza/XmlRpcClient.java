/*
 * Makes XML-RPC calls over HTTP. execute writes the method name and parameters through
 * XmlRpcWriter into a memory buffer, POSTs that body with its exact length, and reads the reply
 * through XmlRpcParser. The outcome is kept in the result field, which setParsedObject can also
 * set. A parsed reply that is an Exception is thrown to the caller. A transport or parse failure
 * instead yields null.
 */
package org.torroza;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;

import org.kxml.io.XmlWriter;
import org.kxml.parser.XmlParser;

public class XmlRpcClient {

  String url;
  /**
   * Outcome of the latest execute call, also writable through setParsedObject.
   */
  Object result = null;
  boolean debug = false;

  public XmlRpcClient (String url) {
    this.url = url;
  }

  public XmlRpcClient (String hostname, int port) {
    this.url = new StringBuffer ("http://").append (hostname).append (":").append (port).toString ();
  }

  public String getURL () {
    return (url);
  }
  
  public void setURL (String newUrl) {
    this.url = newUrl;
  }

  public Object execute (String method, Vector params) throws Exception {
    XmlWriter xw = null;
    XmlRpcWriter writer = null;
    XmlRpcParser parser = null;
    HttpConnection con = null;
    InputStream in = null;
    OutputStream out = null;
    ByteArrayOutputStream bos = null;

    try {
      System.out.println("EXECUTE");
      // The whole request is built in memory first, so its byte count is known for Content-Length
      // before the connection opens.
      bos = new ByteArrayOutputStream();
      xw = new XmlWriter (new OutputStreamWriter (bos));
      writer = new XmlRpcWriter (xw);
      writer.writeCall (method, params);
      // Flushing moves the writer's buffered text into bos; without it, toByteArray could return a
      // short body.
      xw.flush ();
System.out.println("EXECUTE0");
      if (debug)
        System.out.println (bos.toString ());

      byte[] request = bos.toByteArray(); 
      int messageLength = request.length;
      // READ_WRITE is needed because the body is sent and then the reply is read on the same
      // connection.
      con = (HttpConnection)Connector.open(url, Connector.READ_WRITE);
      con.setRequestMethod("POST");
      con.setRequestProperty("Content-Length", Integer.toString(messageLength)); 
      con.setRequestProperty("Content-Type", "text/xml");
      System.out.println("EXECUTE1");
      out = ((OutputConnection)con).openOutputStream();
      System.out.println("EXECUTE2");
      out.write(request);
      System.out.println("EXECUTE3");
      in = ((InputConnection)con).openInputStream();
      System.out.println("EXECUTE4");
      // Invoke the parser - this causes the input to actually be parsed
      parser = new XmlRpcParser(new XmlParser(new InputStreamReader(in)));
      result = parser.parseResponse();
      System.out.println("EXECUTE5: "+result);

    }catch (Exception x) {
      // A failed call returns null, not the result of an earlier call on this client.
      result = null;
      x.printStackTrace ();
    } finally {
      try {
      	if (con != null) con.close();
      	if (in != null) in.close();
      	if (out != null) out.close();
      } catch (IOException ioe) {
      	ioe.printStackTrace();
      }
    }
    System.out.println("EXECUTE6: "+result);
    // A reply parsed as an Exception is thrown rather than returned; caught failures already left
    // result null, so they return null.
    if (result instanceof Exception) {
      throw (Exception) result;
    }
    System.out.println("EXECUTE7: "+result);
    return (result);
  }
  
  /**
   * Package-private, so only code in this package can set result.
   */
  void setParsedObject (Object parsedObject) {
    this.result = parsedObject;
  }
  
}
