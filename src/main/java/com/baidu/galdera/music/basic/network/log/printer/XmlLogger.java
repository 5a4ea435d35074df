package com.baidu.galdera.music.basic.network.log.printer;

import com.baidu.galdera.music.basic.network.log.LogUtil;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XmlLogger {

    /**
     * Indents the XML and logs it in one platform call between top and bottom borders, as JsonLogger
     * does for JSON; text that does not parse is logged unchanged.
     */
    public static void logXml(String tag, String xml, String headString) {
        if (xml != null) {
            xml = formatXml(xml);
            xml = headString + "\n" + xml;
        } else {
            xml = headString + LogUtil.NULL_OBJECT_MESSAGE;
        }
        LogUtil.printBorder(tag, true);
        StringBuilder stringBuilder = new StringBuilder(500);
        for (String line : xml.split(LogUtil.LINE_SEPARATOR)) {
            stringBuilder.append(" ").append(line).append("\n");
        }
        LogUtil.logToPlatform(LogUtil.BORDER_WARN, stringBuilder.toString());
        LogUtil.printBorder(tag, false);
    }

    private static String formatXml(String xml) {
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            return xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
        } catch (Exception e) {
            return xml;
        }
    }
}
