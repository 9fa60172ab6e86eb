// Stand-in for the part of NeoForge's loader that applies mixins: the Mixin runtime's service for this plain JVM, and the class-loading hook that weaves the mod's mixin configs in.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

import net.bytebuddy.agent.ByteBuddyAgent;

public class MixinLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {

	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	/** What weaving threw: the JVM would load those classes unchanged and say nothing. */
	public static final List<Throwable> FAILURES = new ArrayList<>();
	private static final ThreadLocal<Boolean> WEAVING = ThreadLocal.withInitial(() -> false);
	private static IMixinTransformerFactory transformerFactory;
	private static List<String> configs;

	/**
	 * Starts the game as NeoForge does: the mixins first, then the launcher. The launcher names Create's Train in its methods, and some
	 * ways of starting a class look all its methods up, which would load Train before it can be woven.
	 */
	public static void main(String[] args) throws Exception {
		start();
		Launcher.main(args);
	}

	/** Applies the mixin configs the mod's neoforge.mods.toml names to every class loaded from now on; once per JVM. */
	public static synchronized List<String> start() throws IOException, ReflectiveOperationException {
		if (configs != null)
			return configs;
		configs = new ArrayList<>();
		try (InputStream toml = MixinLoader.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
			boolean inMixins = false;
			// NeoForge parses neoforge.mods.toml as TOML, but this loop scans it line by line: it
			// keeps only lines beginning with config inside [[mixins]] tables and takes the value
			// between the first and last double quote.
			for (String line : new String(toml.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				line = line.trim();
				if (line.startsWith("["))
					inMixins = line.equals("[[mixins]]");
				else if (inMixins && line.startsWith("config"))
					configs.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
			}
		}
		MixinBootstrap.init();
		configs.forEach(Mixins::addConfiguration);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = transformerFactory.createTransformer();
		// Weaving here goes through a JVM agent's class-file hook, not a transforming class loader
		// as in NeoForge. Classes loaded before this line therefore stay unwoven, and bootstrap
		// classes and those under java/, jdk/ and sun/ are passed over.
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || WEAVING.get() || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/"))
					return null;
				WEAVING.set(true);
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable failure) {
					FAILURES.add(failure);
					System.err.println("Mixin could not weave " + name + ": " + failure);
					return null;
				} finally {
					WEAVING.set(false);
				}
			}
		});
		return configs;
	}

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory)
			transformerFactory = factory;
		super.offer(internal);
	}

	@Override
	public String getName() {
		return "standin";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
		return MixinEnvironment.CompatibilityLevel.JAVA_17;
	}

	@Override
	protected ILogger createLogger(String name) {
		return new LoggerAdapterConsole(name);
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return MixinLoader.class.getClassLoader().getResourceAsStream(name);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, MixinLoader.class.getClassLoader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return findClass(name, initialize);
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/** Read from the class file, as the class loader sees it. */
	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		try (InputStream bytes = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (bytes == null)
				throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(bytes).accept(node, readerFlags);
			return node;
		}
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getProperty(IPropertyKey key) {
		return (T) PROPERTIES.get(key);
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		PROPERTIES.put(key, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) PROPERTIES.getOrDefault(key, defaultValue);
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		return String.valueOf(PROPERTIES.getOrDefault(key, defaultValue));
	}

	private record Key(String name) implements IPropertyKey {
	}
}
