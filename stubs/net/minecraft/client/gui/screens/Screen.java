// Stand-in for Minecraft's Screen; drawing it is the renderer's job and is not rebuilt.
package net.minecraft.client.gui.screens;

public class Screen {
}
