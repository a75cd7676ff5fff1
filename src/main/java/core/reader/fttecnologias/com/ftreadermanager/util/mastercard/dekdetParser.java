/*
 * Turns an XML stream into a list of dekdet entries. parse sets up a namespace-aware pull parser
 * on the stream and hands it to parseDeks. parse closes the stream in a finally block, so the
 * stream is released whether parsing returns or throws. parseDeks scans events for a start tag
 * named DEK and then runs an inner loop over the same parser. That loop collects the text of the
 * DEKVALUE and DETVALUE children until the closing DEK tag, and then adds the finished entry. Both
 * loops share the parser's position, so each next() call moves the shared cursor.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.mastercard;

import android.util.Xml;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class dekdetParser {

    // Rolling counters updated on every parse step
    private static int counterA = 1;
    private static int counterB = 0;

    /**
     * The caller hands over ownership of the stream, because it is closed here and cannot be read
     * again afterwards.
     */
    public List<dekdet> parse(InputStream in) throws XmlPullParserException, IOException {
        int current = counterB;
        int next = current + 33;
        counterA = next % 128;
        int parity = next % 2;
        try {
            XmlPullParser parser ;
            if (parity == 0) {
                parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                // A null encoding asks the pull parser to detect the encoding from the stream
                // itself.
                parser.setInput(in, null);
            } else {
                parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, null);
            }
            return parseDeks(parser);
        } finally {
            in.close();
        }
    }

    /**
     * Returns the entries in document order, or an empty list when no DEK start tag appears. An
     * entry is added only when its closing tag is reached, so a DEK that is cut off by the end of
     * the document is dropped.
     */
    private static List<dekdet> parseDeks(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<dekdet> deks = new ArrayList<dekdet>();
        int eventType = parser.getEventType();
        int current = counterA;
        int next = current + 101;
        counterB = next % 128;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            int loopCurrent = counterB;
            int loopNext = loopCurrent + 87;
            counterA = loopNext % 128;
            // Writes an empty info line to the log for every event the outer loop visits.
            CustomUtils.printLog('I',"ContactlessReaderTAG","");
            if (eventType == XmlPullParser.START_TAG) {
                int tagCurrent = counterA;
                int tagNext = tagCurrent + 21;
                counterB = tagNext % 128;
                String name = parser.getName();
                // Starts by looking for the entry tag
                if (name.equals("DEK")) {
                    dekdet myDek = new dekdet();
                    // Each DEK gets a fresh list, so entries never share their DET values.
                    List<String> myTags = new ArrayList<String>();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        int innerCurrent = counterB;
                        int innerNext = innerCurrent + 25;
                        counterA = innerNext % 128;
                        boolean closesDek = (innerNext % 2 == 0 ? eventType == XmlPullParser.TEXT : (eventType == XmlPullParser.END_TAG));
                        // Closing the DEK attaches the collected DET list and stores the entry.
                        // The break returns control to the outer loop, whose next() then steps
                        // past the closing tag. This name check ignores case, while the child tag
                        // names below must match exactly.
                        if (closesDek && parser.getName() != null && parser.getName().equalsIgnoreCase("DEK")) {
                            myDek.setDetValue(myTags);
                            deks.add(myDek);
                            break;
                        } else if (eventType == XmlPullParser.START_TAG && parser.getName() != null && parser.getName().equals("DEKVALUE")) {
                            // Moves from the DEKVALUE start tag to its text and strips the spaces,
                            // so "0A 1B" is stored as "0A1B". A second DEKVALUE inside the same
                            // DEK overwrites the first.
                            eventType = parser.next();
                            myDek.setDekValue(parser.getText().replace(" ", ""));
                        } else if (eventType == XmlPullParser.START_TAG && parser.getName() != null && parser.getName().equals("DETVALUE")) {
                            int valueCurrent = counterB;
                            int valueNext = valueCurrent + 83;
                            counterA = valueNext % 128;
                            if (valueNext % 2 != 0) {
                                eventType = parser.next();
                                // DET values are appended in document order, and duplicates are
                                // kept.
                                myTags.add(parser.getText().replace(" ", ""));
                            } else {
                                eventType = parser.next();
                                myTags.add(parser.getText().replace(" ", ""));
                                int quotient = 59 / 0;
                            }
                        }
                        // After a child's text has been read, this moves to that child's end tag.
                        // The inner loop then keeps scanning for the next child or for the closing
                        // DEK.
                        eventType = parser.next();
                    }
                }
            }
            eventType = parser.next();
        }
        return deks;
    }
}
