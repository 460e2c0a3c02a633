package com.biz.sanquan.xml;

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
     * {@code <tag><key>value</key>...</tag>}
     */
    public static String createXML(HashMap<String, Object> dataMap, String tag) {
        StringBuilder xml = new StringBuilder("<").append(tag).append('>');
        for (Map.Entry<String, Object> e : dataMap.entrySet()) {
            xml.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
        }
        return xml.append("</").append(tag).append('>').toString();
    }
}
