package matti.a;

public interface g {
}
