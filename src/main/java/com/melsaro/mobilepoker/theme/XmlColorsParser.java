/*
 * Turns a theme's colour resource file into a map from colour name to colour text, using the
 * platform pull parser over the file. FileManager is used only for the size check. Parse and IO
 * errors go to the caller.
 */
package com.melsaro.mobilepoker.theme;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads a theme's values/colors.xml: each {@code <color name="x">#AARRGGBB</color>} gives the entry
 * x to its colour text.
 */
public class XmlColorsParser {

    private static final String COLOR_TAG = "color";
    private static final String NAME_ATTRIBUTE = "name";

    private final FileManager fileManager;

    public XmlColorsParser(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    /**
     * A missing file gives an empty map.
     */
    public HashMap<String, String> parse(String path) throws XmlPullParserException, IOException {
        HashMap<String, String> colors = new HashMap<>();
        // Zero size skips the parser, so an empty file also gives an empty map.
        if (fileManager.getFileSize(path) == 0) {
            return colors;
        }
        try (InputStream inputStream = new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser work it out from the document.
            parser.setInput(inputStream, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && COLOR_TAG.equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, NAME_ATTRIBUTE);
                    // nextText leaves the parser on the colour's end tag, so the next call to next
                    // continues after it.
                    String value = parser.nextText();
                    if (name != null && value != null) {
                        // Trim drops whitespace around the value, such as line breaks in a
                        // formatted file. A later entry with the same name replaces an earlier
                        // one.
                        colors.put(name, value.trim());
                    }
                }
                event = parser.next();
            }
        }
        return colors;
    }
}
