// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private String text;

	MutableComponent(String text) {
		this.text = text;
	}

	/** Colours are not kept: only the text is read here. */
	public MutableComponent withStyle(ChatFormatting style) {
		return this;
	}

	public MutableComponent append(Component sibling) {
		text += sibling.getString();
		return this;
	}

	@Override
	public String getString() {
		return text;
	}
}
