// Stand-in for NeoForge's ModConfig: only the kind of config file.
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		COMMON
	}
}
