// Stand-in for Minecraft's ServerLevel (Minecraft cannot be had here): the server side's level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }
}
