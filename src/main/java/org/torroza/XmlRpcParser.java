package org.torroza;

import java.util.Hashtable;
import java.util.Vector;

import org.kxml.parser.XmlParser;

/**
 * Reads an XML-RPC methodResponse. A string, or a value with no type, gives a String; int or i4 an
 * Integer; array a Vector; struct a Hashtable. A fault gives an XmlRpcException, returned for the
 * caller to throw.
 */
public class XmlRpcParser {

  XmlParser parser;

  public XmlRpcParser (XmlParser parser) {
    this.parser = parser;
  }

  public Object parseResponse () throws Exception {
    parser.nextTag (); // methodResponse
    parser.nextTag (); // params or fault
    boolean fault = "fault".equals (parser.getName ());
    if (!fault) {
      parser.nextTag (); // param
    }
    parser.nextTag (); // value
    Object value = parseValue ();
    if (fault) {
      Hashtable struct = (Hashtable) value;
      return new XmlRpcException (((Integer) struct.get ("faultCode")).intValue (),
          (String) struct.get ("faultString"));
    }
    return value;
  }

  /**
   * Reads from just after a value's start tag to its end tag.
   */
  Object parseValue () throws Exception {
    String text = "";
    int event = parser.next ();
    if (event == XmlParser.TEXT) {
      text = parser.getText ();
      event = parser.next ();
    }
    if (event == XmlParser.END_TAG) {
      return text;
    }
    Object value;
    String type = parser.getName ();
    if ("array".equals (type)) {
      Vector items = new Vector ();
      parser.nextTag (); // data
      while (parser.nextTag () == XmlParser.START_TAG) {
        items.addElement (parseValue ());
      }
      parser.nextTag (); // end of array
      value = items;
    } else if ("struct".equals (type)) {
      Hashtable members = new Hashtable ();
      while (parser.nextTag () == XmlParser.START_TAG) { // member
        parser.nextTag (); // name
        String name = parser.nextText ();
        parser.nextTag (); // value
        members.put (name, parseValue ());
        parser.nextTag (); // end of member
      }
      value = members;
    } else if ("int".equals (type) || "i4".equals (type)) {
      value = Integer.valueOf (parser.nextText ().trim ());
    } else {
      value = parser.nextText ();
    }
    parser.nextTag (); // end of value
    return value;
  }
}
