package brilara.gui.lists;

/**
 * One entry of a list box: the text shown and the value it stands for.
 */
public class ListItem
{
	public String name;
	public Object data;

	public ListItem(String name, Object data)
	{
		this.name = name;
		this.data = data;
	}//ListItem
}
