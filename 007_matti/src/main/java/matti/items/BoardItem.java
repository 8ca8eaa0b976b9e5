package matti.items;

public interface BoardItem {
}
