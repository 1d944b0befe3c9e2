// Stand-in for Minecraft's ServerPlayer, its own connection.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Entity {
    public final List<String> sent = new ArrayList<>();
    public final ServerPlayer connection = this;
    private final String name;

    public ServerPlayer(ServerLevel level, String name, Vec3 position) {
        super(level, position);
        this.name = name;
    }

    /**
     * Records the packet's text instead of sending it to a client.
     */
    public void send(ClientboundSetActionBarTextPacket packet) {
        sent.add(packet.text().toString());
        System.out.println(name + ": " + packet.text());
    }
}
