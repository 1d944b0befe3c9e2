// Stand-in for Minecraft's lit TNT.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PrimedTnt extends Entity {
    private int fuse;

    public PrimedTnt(ServerLevel level, Vec3 position, int fuse) {
        super(level, position);
        this.fuse = fuse;
    }

    public int getFuse() { return fuse; }

    /**
     * Returns true at fuse 0 or below, but never explodes.
     */
    public boolean tick() { return --fuse <= 0; }
}
