/*
 * Turns a method name and a Vector of parameters into an XML-RPC methodCall on the XmlWriter.
 * writeCall opens the envelope and hands each parameter to writeValue, which recurses through
 * nested Vectors. endTag takes no name, so each endTag closes the latest open tag and the calls
 * must nest exactly.
 */
package org.torroza;

import java.io.IOException;
import java.util.Vector;

import org.kxml.io.XmlWriter;

/**
 * Writes an XML-RPC methodCall. A Vector is written as an array, anything else as the string of
 * its toString().
 */
public class XmlRpcWriter {

  XmlWriter writer;

  public XmlRpcWriter (XmlWriter writer) {
    this.writer = writer;
  }

  public void writeCall (String method, Vector params) throws IOException {
    writer.startTag ("methodCall");
    writer.startTag ("methodName");
    writer.write (method);
    writer.endTag ();
    writer.startTag ("params");
    for (int i = 0; i < params.size (); i++) {
      writer.startTag ("param");
      writeValue (params.elementAt (i));
      writer.endTag ();
    }
    writer.endTag ();
    writer.endTag ();
  }

  void writeValue (Object value) throws IOException {
    writer.startTag ("value");
    if (value instanceof Vector) {
      Vector items = (Vector) value;
      writer.startTag ("array");
      writer.startTag ("data");
      for (int i = 0; i < items.size (); i++) {
        writeValue (items.elementAt (i));
      }
      writer.endTag ();
      writer.endTag ();
    } else {
      writer.startTag ("string");
      // A null element throws NullPointerException here, and numbers go out as string values,
      // never as int.
      writer.write (value.toString ());
      writer.endTag ();
    }
    writer.endTag ();
  }
}
