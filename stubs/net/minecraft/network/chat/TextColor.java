// Stand-in for Minecraft's TextColor.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(String name) {
    public static TextColor fromRgb(int rgb) { return new TextColor(String.format("#%06X", rgb)); }

    /**
     * Minecraft names these colours in lower case.
     */
    public static TextColor fromLegacyFormat(ChatFormatting format) { return new TextColor(format.name()); }
}
