/*
 * Parses config XML with the platform DOM parser and serialises each element child of the root
 * back to text, in document order, using one transformer for all of them. Text, comment and other
 * non-element children are skipped, null or empty input gives an empty list, and parse or
 * transform errors are thrown to the caller.
 */
package sdk.core.base.common.util;

import android.content.Context;
import android.text.TextUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/** Splits a config XML into the XML text of each element under its root. */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static List<String> readList(Context context, String xml) throws Exception {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(xml)) {
            return list;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // getBytes uses the platform default charset, which on Android is UTF-8.
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes()));
        Element root = document.getDocumentElement();
        NodeList nodes = root.getChildNodes();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Drops the XML declaration so each entry holds only the element's markup.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            list.add(writer.toString());
        }
        return list;
    }
}
