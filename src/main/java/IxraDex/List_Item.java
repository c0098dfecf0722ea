/*
 * Pairs an Integer id with display text; toString returns only the text, while getID returns the
 * id.
 */
package IxraDex;

public class List_Item {

    private Integer id;
    private String value;

    public List_Item(Integer id, String s) {
        this.id = id;
        this.value = s;
    }

    public Integer getID() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
