// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final ServerLevel level;
    private final Vec3 position;

    public Entity(ServerLevel level, Vec3 position) {
        this.level = level;
        this.position = position;
        // Constructing an entity joins the level; Minecraft needs addFreshEntity.
        level.getAllEntities().add(this);
    }

    public UUID getUUID() { return uuid; }

    public ServerLevel level() { return level; }

    public Vec3 position() { return position; }

    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
}
