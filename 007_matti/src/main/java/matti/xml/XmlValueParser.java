package matti.xml;

public class XmlValueParser {
}
