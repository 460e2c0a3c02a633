/*
 * toXml builds one outgoing document by appending to a StringBuilder, while parseCommands walks an
 * incoming one with a pull parser, building a Command on each command start tag and handing it to
 * out on the matching end tag. Enum attributes are written with toString and read with valueOf, so
 * the two directions agree only while those give the same names.
 */
package com.biz.sanquan.cmd;

import org.apache.commons.lang3.StringEscapeUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * Writes and reads the XML documents that carry commands to and from the server:
 * {@code <commands><command uid=".." type="request" priority=".." action=".."><param>json</param></command></commands>}
 * out, and commands of type response with a code attribute and an {@code <extra>} element back.
 */
public class CommandBuilder {

    public static String toXml(Command command) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><commands><command");
        attr(xml, "uid", command.uid);
        attr(xml, "type", command.getCmdType());
        attr(xml, "priority", command.getPriority());
        // ts is a primitive long, so after boxing it is never null and is always written, as 0 if
        // unset.
        attr(xml, "ts", command.ts);
        BaseCommandPayload payload = command.getPayload();
        if (payload != null) attr(xml, "action", payload.getAction());
        xml.append("><param>");
        if (payload != null && payload.getExtra() != null) {
            // Escaping keeps JSON containing <, > or & from breaking the element; the parser's
            // nextText undoes it on the way back.
            xml.append(StringEscapeUtils.escapeXml10(payload.getExtra()));
        }
        return xml.append("</param></command></commands>").toString();
    }

    private static void attr(StringBuilder xml, String name, Object value) {
        // A null value leaves the attribute out altogether; the parser then finds null and leaves
        // that field at its default.
        if (value != null) {
            xml.append(' ').append(name).append("=\"").append(StringEscapeUtils.escapeXml10(value.toString())).append('"');
        }
    }

    /**
     * Adds every command of the document to out, in document order.
     */
    public static void parseCommands(String xml, Commands out) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        Command command = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("command".equals(name)) {
                    command = new Command();
                    command.uid = parser.getAttributeValue(null, "uid");
                    String type = parser.getAttributeValue(null, "type");
                    // valueOf throws for a name the enum lacks, and the exception leaves
                    // parseCommands; commands already added to out stay there.
                    if (type != null) command.setCmdType(CommandType.valueOf(type));
                    String priority = parser.getAttributeValue(null, "priority");
                    if (priority != null) command.setPriority(PriorityType.valueOf(priority));
                    String code = parser.getAttributeValue(null, "code");
                    if (code != null) command.setCode(Integer.parseInt(code));
                    String ts = parser.getAttributeValue(null, "ts");
                    if (ts != null) command.ts = Long.parseLong(ts);
                    // A payload is made for every command, even one with no action, so getPayload
                    // is not null when a param or extra arrives below.
                    BaseCommandPayload payload = new BaseCommandPayload();
                    String action = parser.getAttributeValue(null, "action");
                    if (action != null) payload.setAction(ActionType.valueOf(action));
                    command.setPayload(payload);
                } else if (command != null && ("param".equals(name) || "extra".equals(name))) {
                    command.getPayload().setExtra(parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG && "command".equals(parser.getName()) && command != null) {
                out.getCommands().add(command);
                // Cleared so text elements after this command cannot land in it.
                command = null;
            }
        }
    }
}
