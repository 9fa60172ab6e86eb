// Stand-in for Brigadier's CommandDispatcher: the command tree, and running a typed command through it.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {

	private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.put(command.getLiteral(), command);
	}

	public Map<String, LiteralArgumentBuilder<S>> getRoots() {
		return roots;
	}

	/** Walks the words down the tree; a word that is missing or that the source may not use ends it. */
	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, LiteralArgumentBuilder<S>> next = roots;
		LiteralArgumentBuilder<S> node = null;
		for (String word : input.trim().split("\\s+")) {
			node = next.get(word);
			if (node == null || !node.getRequirement().test(source))
				throw unknown(input);
			next = node.getChildren();
		}
		if (node.getCommand() == null)
			throw unknown(input);
		return node.getCommand().run(new CommandContext<>(source));
	}

	private static CommandSyntaxException unknown(String input) {
		return new CommandSyntaxException("Unknown or incomplete command, see below for error\n" + input.trim() + "<--[HERE]");
	}
}
