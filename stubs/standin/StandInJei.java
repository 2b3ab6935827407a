// Stand-in for JEI's runtime.
package standin;

import java.io.PrintStream;
import java.util.*;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.handlers.*;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.*;
import mezz.jei.api.registration.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;

public final class StandInJei implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IGuiHandlerRegistration, IGuiHelper {

    private final Map<Item, ISubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<ScreenEntry<IGuiClickableArea>> areas = new ArrayList<>();
    private final List<ScreenEntry<IGuiContainerHandler<?>>> handlers = new ArrayList<>();

    private record ScreenEntry<V>(Class<?> screenClass, V value) { }

    private record AnvilRecipe(List<ItemStack> getLeftInputs, List<ItemStack> getRightInputs,
                               List<ItemStack> getOutputs) implements IJeiAnvilRecipe { }

    /**
     * Only these five registration phases run, in this order; JEI also has further phases, such as
     * ingredient and recipe transfer registration and the runtime callback, that are never called
     * here.
     */
    public static StandInJei run(List<IModPlugin> plugins) {
        StandInJei jei = new StandInJei();
        plugins.forEach(plugin -> plugin.registerItemSubtypes(jei));
        plugins.forEach(plugin -> plugin.registerCategories(jei));
        plugins.forEach(plugin -> plugin.registerRecipes(jei));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(jei));
        plugins.forEach(plugin -> plugin.registerGuiHandlers(jei));
        return jei;
    }

    @Override
    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        interpreters.put(item, interpreter);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            // A category with an already present recipe type replaces the earlier one here,
            // whereas JEI refuses a duplicate category uid.
            categories.put(category.getRecipeType(), category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return () -> this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @Override
    public IVanillaRecipeFactory getVanillaRecipeFactory() {
        return (left, rights, outputs) -> new AnvilRecipe(List.of(left), List.copyOf(rights), List.copyOf(outputs));
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }

    @Override
    public void addRecipeClickArea(Class<? extends AbstractContainerScreen<?>> screenClass, int x, int y, int width,
                                   int height, RecipeType<?>... recipeTypes) {
        areas.add(new ScreenEntry<>(screenClass, IGuiClickableArea.createBasic(x, y, width, height, recipeTypes)));
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> screenClass,
                                                                              IGuiContainerHandler<T> handler) {
        handlers.add(new ScreenEntry<>(screenClass, handler));
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return (graphics, x, y) -> graphics.renderItem(stack, x, y);
    }

    @Override
    public IDrawable getSlotDrawable() {
        // Slot and arrow drawables are plain filled rectangles here instead of JEI's textures.
        return (graphics, x, y) -> graphics.fill(x, y, x + 18, y + 18, 0xFF8B8B8B);
    }

    @Override
    public IDrawable getRecipeArrow() {
        return (graphics, x, y) -> graphics.fill(x, y, x + 24, y + 17, 0xFF606060);
    }

    public List<IRecipeCategory<?>> categories() {
        return List.copyOf(categories.values());
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> category(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) List.copyOf(recipes.getOrDefault(type, List.of()));
    }

    public List<ItemStack> catalysts(RecipeType<?> type) {
        return List.copyOf(catalysts.getOrDefault(type, List.of()));
    }

    public Object subtype(ItemStack stack) {
        ISubtypeInterpreter<ItemStack> interpreter = interpreters.get(stack.getItem());
        // Always asks with the ingredient context, never the recipe context, which JEI uses as
        // well.
        return interpreter == null ? null : interpreter.getSubtypeData(stack, UidContext.Ingredient);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<IGuiClickableArea> clickAreas(AbstractContainerScreen<?> screen) {
        List<IGuiClickableArea> found = new ArrayList<>();
        for (ScreenEntry<IGuiClickableArea> area : areas) {
            if (area.screenClass().isInstance(screen)) {
                found.add(area.value());
            }
        }
        for (ScreenEntry<IGuiContainerHandler<?>> handler : handlers) {
            if (handler.screenClass().isInstance(screen)) {
                // The mouse position passed to the handler is fixed at 0, 0.
                found.addAll(((IGuiContainerHandler) handler.value()).getGuiClickableAreas(screen, 0, 0));
            }
        }
        return found;
    }

    public <T> Layout layout(IRecipeCategory<T> category, T recipe) {
        Layout layout = new Layout();
        // The focus group is always empty, so layouts are built as if nothing were focused.
        category.setRecipe(layout, recipe, new IFocusGroup() { });
        return layout;
    }

    public <T> GuiGraphics draw(IRecipeCategory<T> category, T recipe) {
        GuiGraphics graphics = new GuiGraphics();
        category.draw(recipe, layout(category, recipe), graphics, 0, 0);
        return graphics;
    }

    public void print(PrintStream out) {
        for (IRecipeCategory<?> category : categories.values()) {
            out.println("JEI category " + category.getRecipeType().uid() + " \"" + category.getTitle().getString()
                + "\": " + recipes(category.getRecipeType()).size() + " recipes");
        }
        out.println("JEI anvil recipes: " + recipes(RecipeTypes.ANVIL).size());
    }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public final List<List<Slot>> focusLinks = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }

        @Override
        public void createFocusLink(IIngredientAcceptor<?>... linked) {
            focusLinks.add(Arrays.stream(linked).map(Slot.class::cast).toList());
        }
    }

    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(List.of(ingredient.getItems()));
            return this;
        }
    }
}
