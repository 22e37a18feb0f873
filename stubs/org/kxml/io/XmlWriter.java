// Stand-in for kXML 1: only what org.torroza.XmlRpcWriter calls, handed on to kXML 2.
package org.kxml.io;

import java.io.IOException;
import java.io.Writer;

import org.kxml2.io.KXmlSerializer;

/** Writes elements and escaped text to a Writer. */
public class XmlWriter {

    final KXmlSerializer serializer = new KXmlSerializer();

    public XmlWriter(Writer writer) {
        serializer.setOutput(writer);
    }

    public void startTag(String name) throws IOException {
        serializer.startTag(null, name);
    }

    /** Closes the innermost open element. */
    public void endTag() throws IOException {
        serializer.endTag(null, serializer.getName());
    }

    public void write(String text) throws IOException {
        serializer.text(text);
    }

    public void flush() throws IOException {
        serializer.flush();
    }
}
