/*
 * Pulls the integer in a returnCode element out of an XML answer. getReturnCode resets the code,
 * parses, and reads back what endElement stored; startElement, characters and endElement are the
 * SAX callbacks and share the text buffer.
 */
package com.biz.sanquan.utils;

import com.biz.sanquan.xml.BaseHandler;

import org.xml.sax.Attributes;

import java.util.HashMap;

/**
 * Reads the upload servlets' answer, {@code <result><returnCode>100</returnCode></result>}; 100 is
 * success.
 */
public class ImageXMLHandler extends BaseHandler {

    private final StringBuilder text = new StringBuilder();
    /**
     * -1 means no code was read.
     */
    private int returnCode = -1;

    /**
     * -1 when the answer is not such a document.
     */
    public int getReturnCode(String xml) {
        // Reset first because one handler may be used for several answers; without it a failed
        // parse would report the previous answer's code.
        returnCode = -1;
        parse(xml);
        return returnCode;
    }

    @Override
    public boolean parse(String xml) {
        try {
            // Any parse error is swallowed, so returnCode stays at the -1 set by getReturnCode.
            parseXML(this, xml);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String create(HashMap<String, Object> dataMap, String tag) {
        return createXML(dataMap, tag);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Each opening tag empties the buffer, so only the text after the last opening tag is kept
        // for endElement.
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("returnCode".equals(qName)) {
            try {
                // Trimmed so that whitespace around the number, as in " 100\n", still gives 100.
                returnCode = Integer.parseInt(text.toString().trim());
            } catch (NumberFormatException e) {
                returnCode = -1;
            }
        }
    }
}
