// Stand-in for Minecraft's MutableComponent: literal or translated text with appended siblings; styles are not shown.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

	/** The game's current language: translation key to text. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	/** Null for literal text; otherwise text is a translation key. */
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting style) {
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String sibling) {
		return append(Component.literal(sibling));
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, args);
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder shown = new StringBuilder(args == null ? text : translate());
		siblings.forEach(sibling -> shown.append(sibling.getString()));
		return shown.toString();
	}

	private String translate() {
		String pattern = LANGUAGE.get(text);
		if (pattern == null)
			return text;
		return String.format(pattern, Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
	}
}
