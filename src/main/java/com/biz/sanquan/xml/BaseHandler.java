package com.biz.sanquan.xml;

import android.text.TextUtils;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * A SAX handler that reads one kind of XML answer, and writes simple XML requests.
 */
public abstract class BaseHandler extends DefaultHandler {

    public abstract boolean parse(String xml);

    public abstract String create(HashMap<String, Object> dataMap, String tag);

    public static void parseXML(BaseHandler handler, String xml) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
    }

    /**
     * External entities and DTDs are read as empty, so an answer can make the parser open no file
     * or address.
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    /**
     * {@code <tag><key>value</key>...</tag>}, each value escaped as XML text.
     */
    public static String createXML(HashMap<String, Object> dataMap, String tag) {
        StringBuilder xml = new StringBuilder("<").append(tag).append('>');
        for (Map.Entry<String, Object> e : dataMap.entrySet()) {
            xml.append('<').append(e.getKey()).append('>').append(TextUtils.htmlEncode(String.valueOf(e.getValue()))).append("</").append(e.getKey()).append('>');
        }
        return xml.append("</").append(tag).append('>').toString();
    }
}
