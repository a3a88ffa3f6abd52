package easy.touch.assistivetouch.adapter;

/**
 * One picker entry: a drawable name and the name shown under it.
 */
public class Icon_Item {
    private String icon;
    private String name;

    public Icon_Item(String icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
