package matti.d;

public class HitResult {
}
