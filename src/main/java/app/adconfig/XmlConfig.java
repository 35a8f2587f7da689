/*
 * Turns an XML text into a flat map from the name of each direct child element of the root to the
 * node value of that element's first child, then answers lookups with a fallback chosen by the
 * caller. parse2 is the entry point. It rejects empty input, builds an instance and runs loadXml
 * on it. It hands the instance out only if parsing succeeded, so a caller never sees a map that
 * failed partway.
 */
package app.adconfig;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlConfig {

    /**
     * Filled only by loadXml. A repeated tag overwrites the earlier one, so
     * <c><a>1</a><a>2</a></c> leaves a mapped to 2.
     */
    private final HashMap<String, String> values = new HashMap<>();

    private boolean loadXml(String content) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // Parsers without this feature still parse the content
        }

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes encodes with the platform default charset.
            Document document = builder.parse(new ByteArrayInputStream(content.getBytes()));
            Element root = document.getDocumentElement();
            if (root == null) {
                return true;
            }
            NodeList nodes = root.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element element = (Element) node;
                // Elements with no children are skipped. For <a><b/></a> the first child is an
                // element whose node value is null, so a is stored as null.
                if (element.getFirstChild() != null) {
                    values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public String getValue(String tag, String defValue) {
        // containsKey is checked instead of testing for null, so a tag stored with a null value
        // returns null rather than defValue.
        return values.containsKey(tag) ? values.get(tag) : defValue;
    }

    public static XmlConfig parse2(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        XmlConfig temp = new XmlConfig();
        return temp.loadXml(content) ? temp : null;
    }
}
