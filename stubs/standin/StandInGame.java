// Stand-in for the game and NeoForge's loader.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;
import com.mojang.logging.LogUtils;

import mezz.jei.api.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;

public final class StandInGame {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new Gson();
    private static final List<String> STAND_IN = List.of("net.minecraft.", "net.neoforged.", "mezz.", "com.mojang.", "standin.");
    public final Path gameDir;
    public final List<Path> packs = new ArrayList<>();
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final ModContainer container;
    public final ServerLevel serverLevel = new ServerLevel();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer player = new ServerPlayer(serverLevel);
    public final LocalPlayer clientPlayer = new LocalPlayer(clientLevel, player);
    public final Minecraft minecraft = new Minecraft(clientLevel, clientPlayer, new MultiPlayerGameMode(player));
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();
    private final List<IModPlugin> plugins = new ArrayList<>();
    public StandInJei jei;

    private StandInGame(Path gameDir, Path modRoot, String modId) {
        this.gameDir = gameDir;
        this.container = new ModContainer(modId, gameDir.resolve("config"));
        packs.add(modRoot);
        serverLevel.addFreshEntity(player);
        clientLevel.addFreshEntity(clientPlayer);
    }

    public static StandInGame boot(Path gameDir, Path... dataPacks) throws Exception {
        List.of(Items.AIR, Blocks.AIR, EntityType.ZOMBIE, MobEffects.WITHER, Attributes.ATTACK_DAMAGE,
                SoundEvents.CHICKEN_EGG, DataComponents.RARITY);
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        Path modRoot = modRoot();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(Files.readString(modRoot.resolve("META-INF/neoforge.mods.toml")));
        StandInGame game = new StandInGame(gameDir, modRoot, modId.find() ? modId.group(1) : "");
        game.packs.addAll(List.of(dataPacks));
        for (Class<?> type : game.scan(modRoot)) {
            if (type.isAnnotationPresent(Mod.class)) {
                // Only a constructor taking exactly (IEventBus, ModContainer) is accepted here,
                // while NeoForge also allows other parameter sets for a mod's constructor.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(game.modBus, game.container);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? game.modBus : NeoForge.EVENT_BUS).register(type);
            }
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                game.plugins.add((IModPlugin) type.getConstructor().newInstance());
            }
        }
        for (MappedRegistry<?> registry : BuiltInRegistries.REGISTRIES) {
            game.modBus.post(new RegisterEvent(registry));
        }
        game.modBus.post(new RegisterPayloadHandlersEvent());
        game.modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        game.modBus.post(new RegisterMenuScreensEvent());
        game.modBus.post(new EntityRenderersEvent.RegisterRenderers());
        game.modBus.post(new ModelEvent.RegisterAdditional(game.minecraft.getModelManager().additional));
        game.minecraft.getModelManager().loadModels();
        game.renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(game.blockRenderer));
        game.loadLanguage();
        game.loadData();
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(List.of(game.player), game.player));
        game.jei = StandInJei.run(game.plugins);
        return game;
    }

    private static Path modRoot() throws Exception {
        return Path.of(StandInGame.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
    }

    private List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "");
                if (STAND_IN.stream().noneMatch(name::startsWith)) {
                    classes.add(Class.forName(name, false, StandInGame.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    private void loadLanguage() throws IOException {
        Map<String, String> table = new HashMap<>();
        // Only en_us files are read, with later packs overriding earlier keys; the game also loads
        // the selected language on top of that fallback.
        for (List<Resource> files : new ResourceManager("assets", packs).listResourceStacks("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
            for (Resource file : files) {
                try (Reader reader = file.openAsReader()) {
                    GSON.fromJson(reader, JsonObject.class).entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        Language.inject(table);
    }

    private void loadData() throws IOException {
        ResourceManager data = new ResourceManager("data", packs);
        // Tags are loaded for items and entity types only, while the game loads tag folders for
        // every registry.
        loadTags(data, "tags/item", BuiltInRegistries.ITEM);
        loadTags(data, "tags/entity_type", BuiltInRegistries.ENTITY_TYPE);
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Resource> file : data.listResources("recipe", id -> id.getPath().endsWith(".json")).entrySet()) {
            ResourceLocation id = strip(file.getKey(), "recipe/");
            try (Reader reader = file.getValue().openAsReader()) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                // NeoForge load conditions in a recipe file are not evaluated here, so a recipe is
                // kept even when its conditions would disable it.
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                recipes.add(new RecipeHolder<>(id, (Recipe<?>) serializer.codec().decode(json)));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
        serverLevel.getRecipeManager().replaceRecipes(recipes);
        clientLevel.getRecipeManager().replaceRecipes(recipes);
        // Listeners run one after another on the calling thread, not through the game's staged
        // background reload.
        NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners().forEach(listener -> listener.reload(data));
    }

    private static ResourceLocation strip(ResourceLocation file, String prefix) {
        String path = file.getPath();
        return ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(prefix.length(), path.length() - 5));
    }

    private <T> void loadTags(ResourceManager data, String dir, MappedRegistry<T> registry) throws IOException {
        Map<ResourceLocation, List<String>> entries = new HashMap<>();
        for (Map.Entry<ResourceLocation, List<Resource>> file : data.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
            List<String> values = entries.computeIfAbsent(strip(file.getKey(), dir + "/"), k -> new ArrayList<>());
            for (Resource pack : file.getValue()) {
                try (Reader reader = pack.openAsReader()) {
                    // Entries are read as plain strings only: the object form with an id and a
                    // required flag would fail here, and a replace flag is ignored, so lists from
                    // every pack are appended.
                    GSON.fromJson(reader, JsonObject.class).getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
                }
            }
        }
        Map<TagKey<T>, List<T>> tags = new HashMap<>();
        entries.keySet().forEach(id -> tags.put(TagKey.create(registry.key(), id),
                List.copyOf(resolve(id, entries, registry, new LinkedHashSet<>()))));
        registry.bindTags(tags);
    }

    private static <T> Set<T> resolve(ResourceLocation tag, Map<ResourceLocation, List<String>> entries,
            MappedRegistry<T> registry, Set<T> into) {
        for (String value : entries.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) {
                resolve(ResourceLocation.parse(value.substring(1)), entries, registry, into);
            } else {
                // An unknown entry is skipped with a warning, whereas the game refuses to load a
                // tag that has missing required references.
                registry.getOptional(ResourceLocation.parse(value)).ifPresentOrElse(into::add,
                        () -> LOGGER.warn("Tag {} lists unknown entry {}", tag, value));
            }
        }
        return into;
    }

    public void reload() throws IOException {
        loadData();
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(List.of(player), null));
        jei = StandInJei.run(plugins);
    }

    public List<ItemStack> creativeTab(String id) {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse(id));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        return tab.getDisplayItems();
    }

    public void moveTo(double x, double y, double z) {
        player.setPos(x, y, z);
        clientPlayer.setPos(x, y, z);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        // The client world gets the change directly instead of through a network update from the
        // server.
        serverLevel.setBlock(pos, state, 3);
        clientLevel.setBlock(pos, state, 3);
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(serverLevel);
        entity.setPos(x, y, z);
        serverLevel.addFreshEntity(entity);
        return entity;
    }

    public void useItem(InteractionHand hand) {
        // Calls Item.use straight on both sides, skipping the game's interaction path and the
        // right-click events NeoForge fires before it.
        clientPlayer.getItemInHand(hand).getItem().use(clientLevel, clientPlayer, hand);
        player.getItemInHand(hand).getItem().use(serverLevel, player, hand);
    }

    public void useBlock(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(pos);
        // Calls only useWithoutItem, so the item-on-block step and NeoForge's right-click-block
        // event that the game runs first are skipped.
        clientLevel.getBlockState(pos).useWithoutItem(clientLevel, clientPlayer, hit);
        serverLevel.getBlockState(pos).useWithoutItem(serverLevel, player, hit);
    }

    public ItemStack anvil(ItemStack left, ItemStack right) {
        // Only the event is fired; the vanilla repair and enchant combination is not computed, so
        // without a listener setting an output the result is whatever the event holds by default.
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, "", 0, player)).getOutput();
    }

    public InteractionResult interact(Entity target, InteractionHand hand) {
        clientPlayer.interactOn(target, hand);
        return player.interactOn(target, hand);
    }

    public void tick() {
        serverLevel.tick();
        clientLevel.tick();
        if (minecraft.screen != null) {
            minecraft.screen.tick();
        }
    }

    @SuppressWarnings("unchecked")
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        for (BlockEntity entity : clientLevel.getBlockEntities().values()) {
            BlockEntityRenderer<BlockEntity> renderer = (BlockEntityRenderer<BlockEntity>) renderers.get(entity.getType());
            if (renderer != null) {
                PoseStack pose = new PoseStack();
                BlockPos pos = entity.getBlockPos();
                pose.translate(pos.getX(), pos.getY(), pos.getZ());
                // Vertices written by the renderer are discarded; only what the block model
                // renderer logs reaches the returned graphics.
                renderer.render(entity, 0.5F, pose, type -> new VertexConsumer() { }, 0xF000F0, 0);
            }
        }
        graphics.log.addAll(blockRenderer.getModelRenderer().log);
        blockRenderer.getModelRenderer().log.clear();
        // Hand rendering is reduced to one log line, written only when no listener cancels the
        // event.
        if (!NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND)).isCanceled()) {
            graphics.log.add("hand " + clientPlayer.getMainHandItem());
        }
        for (ResourceLocation layer : VanillaGuiLayers.ALL) {
            if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer, graphics)).isCanceled()) {
                graphics.log.add("layer " + layer);
            }
        }
        if (minecraft.screen != null) {
            minecraft.screen.render(graphics, mouseX, mouseY, 0.5F);
        }
        return graphics;
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path[] packs = Stream.of(args).map(Path::of).toArray(Path[]::new);
        StandInGame game = boot(Path.of("run"), packs);
        String ns = game.container.getModId();
        System.out.println("== " + ns + " booted in " + game.gameDir.toAbsolutePath() + " with data packs " + List.of(packs));
        for (MappedRegistry<?> registry : BuiltInRegistries.REGISTRIES) {
            List<String> ids = registry.stream().map(value -> String.valueOf(((MappedRegistry<Object>) registry).getKey(value)))
                    .filter(id -> id.startsWith(ns + ":")).toList();
            if (!ids.isEmpty()) {
                System.out.println("registry " + registry.key().location() + ": " + ids);
            }
        }
        System.out.println("item tags:");
        BuiltInRegistries.ITEM.tags().forEach((tag, items) -> System.out.println("  #" + tag.location() + " " + items));
        System.out.println("creative tab " + ns + ":main: " + game.creativeTab(ns + ":main").stream()
                .map(stack -> stack.getHoverName().getString()).toList());
        System.out.println("bag pools:");
        net.fenvaria.core.bag.BagContents.filledTypes().forEach(type -> System.out.println("  " + type + ": "
                + net.fenvaria.core.bag.BagContents.entries(type)));
        System.out.println("recipes:");
        game.serverLevel.getRecipeManager().getRecipes().forEach(holder -> System.out.println("  " + holder.id() + " " + holder.value()));
        try (Stream<Path> configs = Files.walk(game.gameDir.resolve("config"))) {
            for (Path config : configs.filter(Files::isRegularFile).toList()) {
                System.out.println("config " + config + ":\n" + Files.readString(config));
            }
        }
        System.out.println("JEI:");
        game.jei.print(System.out);
    }
}
