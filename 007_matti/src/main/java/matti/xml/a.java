package matti.xml;

public class a {
}
