// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ResourceKey<Level> key = new ResourceKey<>();
    private final List<Entity> entities = new ArrayList<>();

    public ResourceKey<Level> dimension() { return key; }

    /**
     * Returns the live list, so removals change the level; Minecraft returns an Iterable.
     */
    public List<Entity> getAllEntities() { return entities; }

    public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
}
