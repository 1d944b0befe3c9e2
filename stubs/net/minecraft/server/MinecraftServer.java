// Stand-in for Minecraft's server; main does Fabric Loader's part.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.phys.Vec3;

public record MinecraftServer(ServerLevel... levels) {
    public List<ServerLevel> getAllLevels() { return List.of(levels); }

    public ServerLevel getLevel(ResourceKey<?> key) { return getAllLevels().stream().filter(level -> level.dimension() == key).findFirst().orElse(null); }

    public void tickServer() {
        // Only TNT is ticked here: each fuse drops by one, and TNT that reaches 0 is removed
        // without exploding before the end-of-tick listeners run.
        getAllLevels().forEach(level -> level.getAllEntities().removeIf(entity -> entity instanceof PrimedTnt tnt && tnt.tick()));
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
    }

    // Arguments: tnt:X,Y,Z,FUSE or NAME:X,Y,Z.
    public static void main(String[] args) throws Exception {
        String main = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes()).split("\"main\"")[1].split("\"")[1];
        ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        ServerLevel level = new ServerLevel();
        for (String arg : args) {
            String[] parts = arg.split("[:,]");
            Vec3 position = new Vec3(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
            if (parts[0].equals("tnt")) {
                new PrimedTnt(level, position, Integer.parseInt(parts[4]));
            } else {
                new ServerPlayer(level, parts[0], position);
            }
        }
        MinecraftServer server = new MinecraftServer(level);
        while (level.getAllEntities().stream().anyMatch(PrimedTnt.class::isInstance)) {
            server.tickServer();
        }
    }
}
