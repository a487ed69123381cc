/*
 * Walks the XML with a pull parser and keeps only start tags named verCode, debug_versioncode or
 * canUpdateVersion, storing each one's parsed text in a new Version; every other event is skipped
 * until END_DOCUMENT.
 */
package com.dorbenex.rescue.util;

import android.util.Xml;

import com.dorbenex.rescue.model.Version;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the published version file (app_v2.xml): elements verCode, debug_versioncode and
 * canUpdateVersion, each holding a version code, at any depth, e.g.
 * {@code <update><verCode>41</verCode><debug_versioncode>42</debug_versioncode>
 * <canUpdateVersion>41</canUpdateVersion></update>}. A missing element leaves its code 0.
 */
public class VersionParser {

    private VersionParser() {
    }

    public static Version parse(InputStream in) throws XmlPullParserException, IOException {
        Version version = new Version();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // The loop starts from getEventType, so the first event is checked too; after nextText has
        // consumed an element through its end tag, next() moves past it. A repeated element
        // overwrites the earlier value.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("verCode".equals(name)) {
                // nextText throws XmlPullParserException when the element holds child elements
                // instead of plain text.
                version.setVerCode(code(parser.nextText()));
            } else if ("debug_versioncode".equals(name)) {
                version.setDebug_versioncode(code(parser.nextText()));
            } else if ("canUpdateVersion".equals(name)) {
                version.setCanUpdateVersion(code(parser.nextText()));
            }
        }
        return version;
    }

    /**
     * Blank or non-numeric text, or a number too big for an int such as "99999999999", gives 0
     * rather than failing the parse.
     */
    private static int code(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
