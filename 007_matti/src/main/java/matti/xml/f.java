package matti.xml;

public class f {
}
