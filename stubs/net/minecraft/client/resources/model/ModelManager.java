// Stand-in for Minecraft's ModelManager.
package net.minecraft.client.resources.model;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    public static final BakedModel MISSING = new BakedModel(ResourceLocation.withDefaultNamespace("builtin/missing"));
    public final Set<ModelResourceLocation> additional = new HashSet<>();
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public void loadModels() {
        models.clear();
        for (ModelResourceLocation location : additional) {
            String path = "assets/" + location.id().getNamespace() + "/models/" + location.id().getPath() + ".json";
            // Only checks that the JSON resource exists, whereas Minecraft parses and bakes the
            // model.
            if (ModelManager.class.getClassLoader().getResource(path) != null) {
                models.put(location, new BakedModel(location.id()));
            }
        }
    }

    public BakedModel getModel(ModelResourceLocation location) {
        return models.getOrDefault(location, MISSING);
    }
}
