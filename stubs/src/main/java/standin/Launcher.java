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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import com.milezo.cra.content.sign.TrackSignBlockEntity;
import com.milezo.cra.content.sign.TrackSignPoint;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.api.contraption.transformable.TransformableBlockEntity;
import com.simibubi.create.content.contraptions.StructureTransform;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.trains.HonkPacket;
import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.DimensionPalette;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.content.trains.signal.TrackEdgePoint;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.gui.ModularGuiLine;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;
import com.simibubi.create.foundation.gui.widget.Label;
import com.simibubi.create.foundation.gui.widget.ScrollInput;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.simibubi.create.Create;
import com.simibubi.create.content.trains.graph.EdgePointType;
import com.simibubi.create.content.trains.schedule.Schedule;
import com.simibubi.create.content.trains.schedule.ScheduleEntry;
import com.simibubi.create.content.trains.schedule.destination.DestinationInstruction;
import com.simibubi.create.content.trains.schedule.destination.ScheduleInstruction;

import net.createmod.catnip.data.Pair;
import net.createmod.catnip.gui.AbstractSimiScreen;
import net.createmod.catnip.platform.CatnipServices;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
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
	static final ModContainer CONTAINER = new ModContainer();
	static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
	static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
	/** Support blocks: a girder-like one whose outline is set back 4 pixels on its four sides, and track. */
	static final Block GIRDER = new Block(Block.Properties.of()) {
		@Override
		protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
			return Shapes.box(0.25, 0, 0.25, 0.75, 1, 0.75);
		}
	};
	static final Block TRACK = new TrackBlock();
	/** Each train's schedule, as the schedule item in hand. */
	static final Map<String, Schedule> SCHEDULES = new HashMap<>();
	static final Set<UUID> HONKING = new HashSet<>();
	static boolean loaded;
	static String modId;
	static MinecraftServer server;
	static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		System.out.println("Applied mixin configs: " + String.join(", ", MixinLoader.start()));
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
			// Every parameter that is neither the bus nor the container gets Dist.CLIENT, and
			// every @Mod class is built whatever its dist, so the game always runs as a client
			// here. NeoForge instead passes the running side and skips entry points meant for the
			// other side.
			Constructor<?> constructor = mod.getConstructors()[0];
			constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
				.map(type -> type == IEventBus.class ? MOD_BUS : type == ModContainer.class ? CONTAINER : Dist.CLIENT).toArray());
		}
		// NeoForge picks a listener's bus from its event's type; registering on both does the same.
		for (Class<?> subscriber : annotated(root, EventBusSubscriber.class)) {
			MOD_BUS.register(subscriber);
			GAME_BUS.register(subscriber);
		}
		// Only these four registries get a RegisterEvent here, in this order. NeoForge posts one
		// for every registry, so entries a mod adds to any other registry are never registered
		// here.
		for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB))
			MOD_BUS.post(new RegisterEvent((ResourceKey) registry));
		// Common config values are set to their defaults and no config file is read, whereas
		// NeoForge loads the values from the config file.
		CONTAINER.getConfig(ModConfig.Type.COMMON).getValues().values().forEach(Launcher::setDefault);
		MOD_BUS.post(new RegisterPayloadHandlersEvent());
		MOD_BUS.post(RENDERERS);
		// Commands are registered once per JVM here and kept by every later world, whereas the
		// game posts RegisterCommandsEvent again each time a server starts or reloads.
		GAME_BUS.post(new RegisterCommandsEvent(COMMANDS));
		// The client shows a train's honking when it changes.
		CatnipServices.NETWORK.clients = payload -> {
			if (payload instanceof HonkPacket.Clientbound honk && (honk.honking() ? HONKING.add(honk.train().id) : HONKING.remove(honk.train().id)))
				System.out.println(honk.train().name.getString() + (honk.honking() ? " starts honking" : " stops honking"));
		};
		modId = mods.get(0).getAnnotation(Mod.class).value();
		// Only the mod's own en_us file goes into the translations, whereas the game merges the
		// language files of every loaded resource pack and can use another language.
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
		// Registries, config, commands and HONKING carry over from the earlier world; only the
		// state assigned here is made afresh.
		server = new MinecraftServer();
		player = new ServerPlayer(server.overworld(), new Vec3(0.5, 1, 0.5));
		server.getPlayerList().addPlayer(player);
		Create.RAILWAYS.trains.clear();
		Create.RAILWAYS.graph = new TrackGraph();
		Minecraft.getInstance().level = new Level(server.overworld());
		Minecraft.getInstance().player = player;
		Minecraft.getInstance().screen = null;
		SCHEDULES.clear();
	}

	static class TrackBlock extends Block implements ITrackBlock {
		TrackBlock() {
			super(Block.Properties.of());
		}
	}

	/** Runs one typed command, printing what the game shows. */
	public static void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "" -> {}
				case "mod" -> describeMod();
				case "tab" -> tab();
				case "tick" -> tick(Integer.parseInt(words[1]), words.length > 3 ? Integer.parseInt(words[3]) : 0);
				case "config" -> config(words[1], words[2]);
				case "as" -> command(words[1], line.substring(line.indexOf('/') + 1));
				case "block" -> setSupport(pos(words, 1), words[4]);
				case "track" -> track(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				case "look" -> {
					player.setDirection(Direction.valueOf(words[1].toUpperCase()));
					System.out.println("Looking " + words[1]);
				}
				case "use" -> use(words[1], pos(words, 2), Direction.valueOf(words[5].toUpperCase()));
				case "points" -> points();
				case "break" -> {
					server.overworld().setBlock(pos(words, 1), Blocks.AIR.defaultBlockState(), 3);
					System.out.println("Broke " + pos(words, 1));
				}
				case "render" -> render(pos(words, 1));
				case "restart" -> restart();
				case "legacy" -> legacy(pos(words, 1), Integer.parseInt(words[4]), words[5]);
				case "move" -> move(pos(words, 1), pos(words, 4), Integer.parseInt(words[7]));
				case "wrench" -> wrench(pos(words, 1));
				case "train" -> addTrain(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				case "remove" -> {
					Create.RAILWAYS.trains.values().remove(train(words[1]));
					System.out.println("Removed " + words[1]);
				}
				case "schedule" -> schedule(words);
				case "run" -> {
					train(words[1]).runtime.setSchedule(SCHEDULES.get(words[1]));
					System.out.println(words[1] + " runs its schedule");
				}
				case "pause" -> {
					train(words[1]).runtime.paused = true;
					System.out.println(words[1] + " paused");
				}
				case "unschedule" -> {
					train(words[1]).runtime.discardSchedule();
					System.out.println(words[1] + " has no schedule");
				}
				case "status" -> {
					Train train = train(words[1]);
					System.out.printf("%s: %s, throttle %.2f, maxSpeed %.1f km/h, maxTurnSpeed %.1f km/h%n", words[1], motion(train), train.throttle,
						train.maxSpeed() * 72, train.maxTurnSpeed() * 72);
				}
				case "scroll" -> scroll(Integer.parseInt(words[1]), words.length > 2 && words[2].equals("shift"));
				case "close" -> {
					Minecraft.getInstance().screen.onClose();
					System.out.println("Closed the screen");
				}
				case "tp" -> {
					player.setPos(new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
					System.out.println("Moved the player to " + String.join(" ", List.of(words).subList(1, 4)));
				}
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

	/** Ticks the world: block entities, then trains, then the tick event; every so many ticks it prints each train. */
	private static void tick(int ticks, int every) {
		// Each tick here calls tick directly on every SmartBlockEntity, then ticks the railways,
		// then posts only ServerTickEvent.Post. The game also posts a Pre event and ticks block
		// entities through the tickers their blocks supply. The list is copied so a tick can add
		// or remove block entities without disturbing the loop.
		for (int i = 1; i <= ticks; i++) {
			for (BlockEntity blockEntity : List.copyOf(server.overworld().getBlockEntities().values()))
				if (blockEntity instanceof SmartBlockEntity smart)
					smart.tick();
			Create.RAILWAYS.tick(server.overworld());
			GAME_BUS.post(new ServerTickEvent.Post(server));
			for (Train train : every > 0 && i % every == 0 ? Create.RAILWAYS.trains.values() : List.<Train>of())
				System.out.printf("tick %d: %s %s, throttle %.2f%n", i, train.name.getString(), motion(train), train.throttle);
		}
	}

	private static String motion(Train train) {
		return String.format("front at %.2f, %.1f km/h", train.carriages.get(0).getLeadingPoint().getPosition().x(), Math.abs(train.speed) * 72);
	}

	private static Train train(String name) {
		return Create.RAILWAYS.trains.values().stream().filter(train -> train.name.getString().equals(name)).findFirst().orElseThrow(
			() -> new IllegalArgumentException("No train " + name));
	}

	/** A stopped train with no schedule, its front at x, facing +x. */
	private static void addTrain(String name, int front, int carriages) {
		TrackEdge edge = Create.RAILWAYS.graph.edgeAt(new BlockPos(front, 0, 0));
		Train train = new Train(Component.literal(name), Create.RAILWAYS.graph, edge, edge.positionOf(new BlockPos(front, 0, 0)), carriages);
		Create.RAILWAYS.trains.put(train.id, train);
		SCHEDULES.put(name, new Schedule());
		System.out.println("Train " + name + " with " + carriages + " carriages, front at " + front + ", " + train.getTotalLength() + " blocks long");
	}

	/** Appends an entry as the schedule editor makes it, its value set through the editor's input; or lists the entries. */
	private static void schedule(String[] words) {
		Schedule schedule = SCHEDULES.get(train(words[1]).name.getString());
		if (words.length == 2) {
			for (int i = 0; i < schedule.entries.size(); i++) {
				ScheduleInstruction instruction = schedule.entries.get(i).instruction;
				System.out.println((i + 1) + ". " + instruction.getSummary().getSecond().getString() + " | " + join(instruction.getTitleAs("instruction")
					.stream().map(Component::getString)) + " | " + join(instruction.getSecondLineTooltip(0).stream().map(Component::getString)));
			}
			return;
		}
		ResourceLocation id = words[2].equals("go") ? DestinationInstruction.ID : ResourceLocation.fromNamespaceAndPath(modId, words[2]);
		ScheduleInstruction instruction = Schedule.INSTRUCTION_TYPES.stream().filter(type -> type.getFirst().equals(id)).findFirst()
			.orElseThrow(() -> new IllegalArgumentException("No instruction " + id)).getSecond().get();
		ModularGuiLine line = new ModularGuiLine();
		instruction.initConfigurationWidgets(new ModularGuiLineBuilder(Minecraft.getInstance().font, line, 0, 0));
		line.loadValues(instruction.getData(), widget -> {}, widget -> {});
		line.forEach(widget -> {
			if (widget instanceof ScrollInput input)
				input.setState(Integer.parseInt(words[3]));
		});
		line.saveValues(instruction.getData());
		schedule.entries.add(new ScheduleEntry(instruction));
		System.out.println("Entry " + schedule.entries.size() + ": " + instruction.getSummary().getSecond().getString());
	}

	private static BlockPos pos(String[] words, int first) {
		return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}

	private static void setSupport(BlockPos pos, String kind) {
		Block block = switch (kind) {
			case "full" -> Blocks.GOLD_BLOCK;
			case "girder" -> GIRDER;
			default -> Blocks.AIR;
		};
		server.overworld().setBlock(pos, block.defaultBlockState(), 3);
		System.out.println("Set " + kind + " at " + pos);
	}

	/** A straight track along x at y 0, z 0: track blocks, and one edge between two nodes at its ends. */
	private static void track(int from, int to) {
		for (int x = from; x <= to; x++)
			server.overworld().setBlock(new BlockPos(x, 0, 0), TRACK.defaultBlockState(), 3);
		// The edge is put into the graph by hand, one edge with a node at each end, rather than
		// built from the placed track as Create does.
		Create.RAILWAYS.graph.edges.add(new TrackEdge(new TrackNode(new BlockPos(from, 0, 0)), new TrackNode(new BlockPos(to, 0, 0))));
		System.out.println("Track from " + from + " to " + to);
	}

	private static void use(String name, BlockPos pos, Direction face) {
		ServerLevel level = server.overworld();
		BlockPos placed = pos.relative(face);
		BlockState before = level.getBlockState(placed);
		Object item = Registry.get(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(modId, name)));
		if (!(item instanceof BlockItem blockItem)) {
			System.out.println("No item " + name);
			return;
		}
		blockItem.useOn(new UseOnContext(level, player, pos, face));
		BlockState after = level.getBlockState(placed);
		if (!after.equals(before))
			System.out.println("Placed " + name + " at " + placed + ": " + after + "; outline " + after.getShape(level, placed).toAabbs().stream()
				.map(box -> String.format("%.0f %.0f %.0f to %.0f %.0f %.0f", box.minX() * 16, box.minY() * 16, box.minZ() * 16,
					box.maxX() * 16, box.maxY() * 16, box.maxZ() * 16)).collect(Collectors.joining(" + ")));
	}

	private static void points() {
		for (TrackEdgePoint point : Create.RAILWAYS.graph.points) {
			System.out.println(point.getType().getId() + " on edge " + point.node1 + " to " + point.node2 + " at " + point.position);
			if (point instanceof TrackSignPoint signs)
				for (boolean front : new boolean[] {true, false})
					System.out.println("  " + (front ? "front: " : "back: ") + signs.getSigns(front).stream()
						.map(sign -> sign.getPos() + " " + sign.getKind().getSerializedName() + " " + sign.getKmh() + " km/h").sorted().toList());
		}
		if (Create.RAILWAYS.graph.points.isEmpty())
			System.out.println("No edge points");
	}

	@SuppressWarnings("unchecked")
	private static void render(BlockPos pos) {
		BlockEntity blockEntity = server.overworld().getBlockEntity(pos);
		BlockEntityRendererProvider<BlockEntity> provider = blockEntity == null ? null
			: (BlockEntityRendererProvider<BlockEntity>) RENDERERS.getBlockEntityRenderers().get(blockEntity.getType());
		if (provider == null) {
			System.out.println("Nothing to render at " + pos);
			return;
		}
		provider.create(new BlockEntityRendererProvider.Context()).render(blockEntity, 0, new PoseStack(), new MultiBufferSource() {}, 0xF000F0, 0);
	}

	/** Uses the wrench on the block, on the client first and then on the server, as the game does. */
	private static void wrench(BlockPos pos) {
		for (Level level : List.of(Minecraft.getInstance().level, server.overworld()))
			if (level.getBlockState(pos).getBlock() instanceof IWrenchable wrenchable)
				wrenchable.onWrenched(level.getBlockState(pos), new UseOnContext(level, player, pos, Direction.UP));
		AbstractSimiScreen screen = Minecraft.getInstance().screen;
		if (screen == null)
			return;
		System.out.println("Screen \"" + ((Label) screen.renderables.get(0)).text.getString() + "\"");
		screen.renderables.stream().filter(widget -> widget instanceof ScrollInput).forEach(widget -> {
			ScrollInput input = (ScrollInput) widget;
			ScrollInput.StepContext shift = new ScrollInput.StepContext();
			shift.shift = true;
			System.out.println(shown(input) + ", " + input.min + " to " + (input.max - 1)
				+ ", step " + input.step.apply(new ScrollInput.StepContext()) + " (" + input.step.apply(shift) + " with shift)");
		});
	}

	private static void scroll(int notches, boolean shift) {
		for (Object widget : Minecraft.getInstance().screen.renderables)
			if (widget instanceof ScrollInput input) {
				input.scroll(notches, shift);
				System.out.println(shown(input));
			}
	}

	/** The input's title and value, as its label shows it. */
	private static String shown(ScrollInput input) {
		return input.title.getString() + ": " + input.getState() + input.display.suffix;
	}

	/** As a server restart does: block entities, edge points and saved data written to tags, then read back afresh. */
	private static void restart() {
		ServerLevel level = server.overworld();
		// Only block entities and edge points are rebuilt from their tags. The graph's edges and
		// nodes, the trains and the block states stay the same objects, whereas a real restart
		// rebuilds all of them from disk.
		level.getBlockEntities().forEach((pos, blockEntity) -> reload(pos, blockEntity.saveWithoutMetadata(level.registryAccess())));
		DimensionPalette dimensions = new DimensionPalette();
		Create.RAILWAYS.graph.points.replaceAll(point -> {
			CompoundTag tag = new CompoundTag();
			point.write(tag, level.registryAccess(), dimensions);
			TrackEdgePoint read = point.getType().create();
			read.read(tag, level.registryAccess(), false, dimensions);
			return read;
		});
		level.getDataStorage().save().forEach((id, tag) -> System.out.println("Saved " + id + ": " + tag));
		System.out.println("Restarted");
	}

	/** A new block entity for the block there, loaded from the tag, as a chunk loads it. */
	private static BlockEntity reload(BlockPos pos, CompoundTag tag) {
		ServerLevel level = server.overworld();
		BlockEntity blockEntity = ((EntityBlock) level.getBlockState(pos).getBlock()).newBlockEntity(pos, level.getBlockState(pos));
		blockEntity.loadWithComponents(tag, level.registryAccess());
		level.setBlockEntity(blockEntity);
		return blockEntity;
	}

	/** Loads the sign there from a tag in the older value and unit form. */
	private static void legacy(BlockPos pos, int value, String unit) {
		CompoundTag tag = server.overworld().getBlockEntity(pos).saveWithoutMetadata(server.overworld().registryAccess());
		tag.remove("Kmh");
		tag.putInt("Value", value);
		tag.putString("Unit", unit);
		System.out.println("Loaded " + value + " " + unit + " as " + ((TrackSignBlockEntity) reload(pos, tag)).getKmh() + " km/h");
	}

	/** As a contraption puts the block down elsewhere: moved by the offset and turned clockwise about y. */
	private static void move(BlockPos from, BlockPos offset, int turns) {
		ServerLevel level = server.overworld();
		StructureTransform transform = new StructureTransform(offset, turns);
		BlockState state = level.getBlockState(from);
		CompoundTag tag = level.getBlockEntity(from).saveWithoutMetadata(level.registryAccess());
		level.setBlock(from, Blocks.AIR.defaultBlockState(), 3);
		BlockPos to = from.offset(offset.x(), offset.y(), offset.z());
		state = state.setValue(HorizontalDirectionalBlock.FACING, transform.rotate(state.getValue(HorizontalDirectionalBlock.FACING)));
		level.setBlock(to, state, 3);
		BlockEntity moved = reload(to, tag);
		if (moved instanceof TransformableBlockEntity transformable)
			transformable.transform(moved, transform);
		System.out.println("Moved to " + to + ": " + state);
	}

	private static void command(String who, String command) {
		CommandSourceStack source = switch (who) {
			// The permission level comes only from who: 4 for the console, 0 for guest and 2 for
			// anyone else. The game instead takes it from the server's operator list.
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
