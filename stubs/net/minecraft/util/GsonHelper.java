// Stand-in for Minecraft's GsonHelper.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
    private static JsonElement member(JsonObject json, String name) {
        if (!json.has(name)) {
            // Throws the broader JsonParseException here, while Minecraft's GsonHelper throws its
            // JsonSyntaxException subclass.
            throw new JsonParseException("Missing " + name);
        }
        return json.get(name);
    }

    public static JsonObject getAsJsonObject(JsonObject json, String name) {
        JsonElement element = member(json, name);
        if (!element.isJsonObject()) {
            throw new JsonParseException("Expected " + name + " to be a JsonObject");
        }
        return element.getAsJsonObject();
    }

    public static JsonArray getAsJsonArray(JsonObject json, String name) {
        JsonElement element = member(json, name);
        if (!element.isJsonArray()) {
            throw new JsonParseException("Expected " + name + " to be a JsonArray");
        }
        return element.getAsJsonArray();
    }

    public static String getAsString(JsonObject json, String name) {
        JsonElement element = member(json, name);
        if (!element.isJsonPrimitive()) {
            throw new JsonParseException("Expected " + name + " to be a string");
        }
        return element.getAsString();
    }

    public static int getAsInt(JsonObject json, String name, int fallback) {
        if (!json.has(name)) {
            return fallback;
        }
        JsonElement element = json.get(name);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonParseException("Expected " + name + " to be an int");
        }
        return element.getAsInt();
    }

    private GsonHelper() {
    }
}
