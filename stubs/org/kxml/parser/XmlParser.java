// Stand-in for kXML 1: only what org.torroza.XmlRpcParser calls, handed on to kXML 2.
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a document from a Reader one event at a time. */
public class XmlParser {

    public static final int START_TAG = XmlPullParser.START_TAG;
    public static final int END_TAG = XmlPullParser.END_TAG;
    public static final int TEXT = XmlPullParser.TEXT;

    final KXmlParser parser = new KXmlParser();

    public XmlParser(Reader reader) throws XmlPullParserException {
        parser.setInput(reader);
    }

    public int next() throws XmlPullParserException, IOException {
        return parser.next();
    }

    /** The next start or end tag, past white space; other text is an error. */
    public int nextTag() throws XmlPullParserException, IOException {
        return parser.nextTag();
    }

    /** The text of the element whose start tag was just read; ends on its end tag. */
    public String nextText() throws XmlPullParserException, IOException {
        return parser.nextText();
    }

    public String getName() {
        return parser.getName();
    }

    public String getText() {
        return parser.getText();
    }
}
