/*
 * Reads values from a DOM tree. findChildNode returns the first node of a given type, matched by
 * tag name among all descendants, or taken from direct children when no name is given.
 * getElementText uses it to return an element's text, or a default.
 */
package ro.ralsavo.android.helpers;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XmlUtils {
	public static final String TAG = XmlUtils.class.getSimpleName();

	public static String getElementText(Element root, String elementName, String defaultValue) {
		String result = defaultValue;

		if (root != null) {
			Element element = (Element) findChildNode(root, elementName, Node.ELEMENT_NODE);

			if (element != null) {
				if (element.getTextContent() != null) {
					result = element.getTextContent();
				} else {
					Text textChild = (Text) findChildNode(element, null, Node.TEXT_NODE);
					if (textChild != null) {
						result = textChild.getNodeValue();
					}
				}
			}
		}
		return result;
	}

	public static Node findChildNode(Element root, String name, short type) {

		Node resultNode = null;

		try {
			if (root != null) {
				NodeList children;

				if (name != null) {
					// getElementsByTagName searches all descendants, not only direct children. Its
					// name match is exact, while the check below ignores case.
					children = root.getElementsByTagName(name);
				} else {
					children = root.getChildNodes();
				}

				if (children.getLength() > 0) {
					for (int i = 0; i < children.getLength(); i++) {
						Node node = children.item(i);
						// The first node of the requested type wins. If no node matches, or an
						// exception is caught, the result is null.
						if ((node.getNodeType() == type) && ((name == null) || name.equalsIgnoreCase(node.getNodeName()))) {
							resultNode = node;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// IGNORED
		}
		return resultNode;
	}

}
