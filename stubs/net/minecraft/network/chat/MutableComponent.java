// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private Style style;

    MutableComponent(String text) { this.text = text; }

    public void setStyle(Style style) { this.style = style; }

    /**
     * Throws if no colour was set; Minecraft starts at Style.EMPTY.
     */
    @Override
    public String toString() { return text + " " + style.color().name(); }
}
