/*
 * Reads a Baidu Maps geocoding reply as XML through SAX and keeps the address, province, city,
 * district and status text it finds. startElement clears the text buffer, characters appends to
 * it, and endElement stores the cleaned text in the field whose tag name matches. Tags are matched
 * wherever they occur, so a later element with the same name replaces an earlier value.
 * parseResponse is the entry point and gives null when parsing fails.
 */
package com.biz.sanquan.xml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *  百度地图 地理编辑解析返回xml
 *
 */
public class BaiduGeocoderResponseHandler extends BaseHandler {
    private String status;
    private String formatedAddr;
    private String formateprovince;
    private String formatecity;
    private String formatedistract;
    /**
     * Text read since the most recent opening tag. It is cleared in startElement and consumed in
     * endElement.
     */
    private transient String tempContent;

    @Override
    public boolean parse(String xml) {
        // Any exception from BaseHandler.parseXML is printed and turned into a false result.
        try {
            BaseHandler.parseXML(this, xml);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public String create(HashMap<String, Object> dataMap, String tag) {
        // Building XML is passed straight to BaseHandler.createXML. Parsing does not use it.
        return BaseHandler.createXML(dataMap, tag);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Each callback appends to the text collected since the current element started.
        tempContent = (tempContent == null ? "" : tempContent) + new String(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Cleared at every opening tag, so the buffer holds only text read after the latest start
        // tag.
        tempContent = "";
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Tags are matched by qName and take the text collected for the element, with line breaks
        // and outer spaces removed. Fields whose element never appears stay null.
        tempContent = tempContent == null ? null : tempContent.replaceAll("[\r\n]", "").trim();
        if (qName.equals("formatted_address")) {
            setFormatedAddr(tempContent);
        }
        if (qName.equals("province")) {
            setFormateprovince(tempContent);
        }

        if (qName.equals("city")) {
            setFormatecity(tempContent);
        }

        if (qName.equals("district")) {
            setFormatedistract(tempContent);
        }

        if (qName.equals("status")) {
            setStatus(tempContent);
        }
    }

    /**
     * Returns a handler with whatever fields the reply held, or null when parse reports failure.
     * Fields whose tags are absent stay null.
     */
    public static BaiduGeocoderResponseHandler parseResponse(String xml) {
        BaiduGeocoderResponseHandler res = new BaiduGeocoderResponseHandler();
        if (res.parse(xml)) {
            return res;
        }
        return null;
    }

    public String getFormatedAddr() {
        return formatedAddr;
    }

    private void setFormatedAddr(String formatedAddr) {
        this.formatedAddr = formatedAddr;
    }

    public String getFormateprovince() {
        return formateprovince;
    }

    public void setFormateprovince(String formateprovince) {
        this.formateprovince = formateprovince;
    }

    public String getFormatecity() {
        return formatecity;
    }

    public void setFormatecity(String formatecity) {
        this.formatecity = formatecity;
    }

    public String getFormatedistract() {
        return formatedistract;
    }

    public void setFormatedistract(String formatedistract) {
        this.formatedistract = formatedistract;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
