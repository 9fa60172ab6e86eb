// Stand-in for NeoForge's loader and a singleplayer game: loads the mod as NeoForge does, then plays it by typed commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.schedule.Schedule;

import net.createmod.catnip.data.Pair;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {

	static final IEventBus MOD_BUS = BusBuilder.builder().build();
	static final IEventBus GAME_BUS = BusBuilder.builder().build();
	static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
	static final ModContainer CONTAINER = new ModContainer();
	static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
	static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
	static boolean loaded;
	static MinecraftServer server;
	static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		load();
		newWorld();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			System.out.println("> " + line);
			run(line);
		}
	}

	/** Loads the mod as NeoForge does, once per JVM: its registers are static. */
	public static synchronized void load() throws Exception {
		if (loaded)
			return;
		loaded = true;
		Path root = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().getPath());
		List<Class<?>> mods = annotated(root, Mod.class);
		// The common entry point first, then the client's.
		mods.sort(Comparator.comparing(mod -> -mod.getAnnotation(Mod.class).dist().length));
		for (Class<?> mod : mods) {
			Constructor<?> constructor = mod.getConstructors()[0];
			constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
				.map(type -> type == IEventBus.class ? MOD_BUS : type == ModContainer.class ? CONTAINER : Dist.CLIENT).toArray());
		}
		// NeoForge picks a listener's bus from its event's type; registering on both does the same.
		for (Class<?> subscriber : annotated(root, EventBusSubscriber.class)) {
			MOD_BUS.register(subscriber);
			GAME_BUS.register(subscriber);
		}
		for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB))
			MOD_BUS.post(new RegisterEvent((ResourceKey) registry));
		CONTAINER.getConfig(ModConfig.Type.COMMON).getValues().values().forEach(Launcher::setDefault);
		MOD_BUS.post(new RegisterPayloadHandlersEvent());
		MOD_BUS.post(RENDERERS);
		GAME_BUS.post(new RegisterCommandsEvent(COMMANDS));
		String modId = mods.get(0).getAnnotation(Mod.class).value();
		try (InputStream lang = Launcher.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
			if (lang != null)
				MutableComponent.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
					new InputStreamReader(lang, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
		}
	}

	/** The classes under root carrying the annotation, read without loading the others, as NeoForge's scan does. */
	private static List<Class<?>> annotated(Path root, Class<?> annotation) throws IOException, ReflectiveOperationException {
		String descriptor = Type.getDescriptor(annotation);
		List<Class<?>> found = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
				ClassReader reader = new ClassReader(Files.readAllBytes(file));
				boolean[] marked = {false};
				reader.accept(new ClassVisitor(Opcodes.ASM9) {
					@Override
					public AnnotationVisitor visitAnnotation(String annotationDescriptor, boolean visible) {
						marked[0] |= annotationDescriptor.equals(descriptor);
						return null;
					}
				}, ClassReader.SKIP_CODE);
				if (marked[0])
					found.add(Class.forName(reader.getClassName().replace('/', '.')));
			}
		}
		return found;
	}

	private static <T> void setDefault(ModConfigSpec.ConfigValue<T> value) {
		value.set(value.getDefault());
	}

	/** A fresh world with one player; the loaded mod stays. */
	public static void newWorld() {
		server = new MinecraftServer();
		player = new ServerPlayer(server.overworld(), new Vec3(0.5, 1, 0.5));
		server.getPlayerList().addPlayer(player);
		Create.RAILWAYS.trains.clear();
	}

	/** Runs one typed command, printing what the game shows. */
	public static void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "" -> {}
				case "mod" -> describeMod();
				case "tab" -> tab();
				case "tick" -> tick(Integer.parseInt(words[1]));
				case "config" -> config(words[1], words[2]);
				case "as" -> command(words[1], line.substring(line.indexOf('/') + 1));
				default -> {
					if (words[0].startsWith("/"))
						command("player", line.trim().substring(1));
					else
						System.out.println("Unknown launcher command: " + words[0]);
				}
			}
		} catch (RuntimeException e) {
			System.out.println("Error: " + e);
		}
	}

	private static void describeMod() {
		System.out.println("blocks: " + ids(Registries.BLOCK));
		System.out.println("items: " + ids(Registries.ITEM));
		System.out.println("block entity types: " + ids(Registries.BLOCK_ENTITY_TYPE));
		System.out.println("creative mode tabs: " + ids(Registries.CREATIVE_MODE_TAB));
		System.out.println("config COMMON: " + CONTAINER.getConfig(ModConfig.Type.COMMON).getValues().entrySet().stream()
			.map(entry -> entry.getKey() + " = " + entry.getValue().get()).collect(Collectors.joining(", ")));
		System.out.println("edge point types: " + join(EdgePointType.TYPES.keySet().stream()));
		System.out.println("schedule instructions: " + join(Schedule.INSTRUCTION_TYPES.stream().map(Pair::getFirst)));
		System.out.println("payloads to server: " + join(PayloadRegistrar.TO_SERVER.keySet().stream().map(CustomPacketPayload.Type::id)));
		System.out.println("block entity renderers: " + join(RENDERERS.getBlockEntityRenderers().keySet().stream().map(Registry::getKey)));
		System.out.println("commands: " + join(COMMANDS.getRoots().keySet().stream().map(name -> "/" + name)));
	}

	private static String ids(ResourceKey<?> registry) {
		return join(Registry.entries(registry).keySet().stream());
	}

	private static String join(Stream<?> values) {
		return values.map(Object::toString).collect(Collectors.joining(", "));
	}

	private static void tab() {
		for (Object entry : Registry.entries(Registries.CREATIVE_MODE_TAB).values()) {
			CreativeModeTab tab = (CreativeModeTab) entry;
			System.out.println("Tab: " + tab.getDisplayName().getString() + " (" + Registry.getKey(tab) + ")");
			System.out.println("Icon: " + describe(tab.getIconItem()));
			List<ItemStack> items = tab.getDisplayItems();
			for (int i = 0; i < items.size(); i++)
				System.out.println((i + 1) + ". " + describe(items.get(i)));
		}
	}

	private static String describe(ItemStack stack) {
		return stack.getHoverName().getString() + " (" + Registry.getKey(stack.getItem()) + ")";
	}

	private static void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			GAME_BUS.post(new ServerTickEvent.Post(server));
	}

	private static void command(String who, String command) {
		CommandSourceStack source = switch (who) {
			case "console" -> new CommandSourceStack(server, 4, null);
			case "guest" -> new CommandSourceStack(server, 0, player);
			default -> new CommandSourceStack(server, 2, player);
		};
		try {
			System.out.println("result " + COMMANDS.execute(command, source));
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		}
	}

	private static void config(String key, String text) {
		ModConfigSpec spec = CONTAINER.getConfig(ModConfig.Type.COMMON);
		for (Map.Entry<String, ModConfigSpec.ConfigValue<?>> entry : spec.getValues().entrySet()) {
			if (!entry.getKey().endsWith("." + key))
				continue;
			if (entry.getValue() instanceof ModConfigSpec.IntValue value) {
				int number = Integer.parseInt(text);
				if (number < value.min || number > value.max) {
					System.out.println(key + ": " + number + " is outside " + value.min + ".." + value.max + "; kept " + value.get());
					return;
				}
				value.set(number);
			} else if (entry.getValue() instanceof ModConfigSpec.BooleanValue value) {
				if (!text.equals("true") && !text.equals("false")) {
					System.out.println(key + ": " + text + " is not true or false; kept " + value.get());
					return;
				}
				value.set(Boolean.parseBoolean(text));
			}
			System.out.println(key + " = " + entry.getValue().get());
			return;
		}
		System.out.println("No config value " + key);
	}
}
