/*
 * Checks the TNT countdown that the mod shows on players' action bars. Each test places TNT and
 * players on the stub server, ticks it, and reads the texts each player recorded. The class setup
 * runs the stub main once, which starts the mod named in fabric.mod.json, so anything it registers
 * stays in place for every test.
 */
package com.example.tnttimer;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.phys.Vec3;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TntTimerModTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerLevel other = new ServerLevel();
    private final MinecraftServer server = new MinecraftServer(level, other);

    @BeforeClass
    public static void startTheModAsTheHostDoes() throws Exception {
        MinecraftServer.main(new String[0]);
    }

    @Test
    public void countdownShowsTheNearestTntInFourColours() {
        new PrimedTnt(level, new Vec3(0, 0, 0), 71);
        new PrimedTnt(level, new Vec3(9, 0, 0), 200);
        ServerPlayer alex = new ServerPlayer(level, "Alex", new Vec3(3, 0, 0));
        // Each tick lowers the fuses before the listeners run. Sends 0, 10, 30 and 50 therefore
        // show fuses 70, 60, 40 and 20 of the TNT 3 blocks away, not the one 6 blocks away.
        for (int tick = 0; tick < 51; tick++) {
            server.tickServer();
        }
        assertEquals("TNT: 3.5s GREEN", alex.sent.get(0));
        assertEquals("TNT: 3.0s YELLOW", alex.sent.get(10));
        assertEquals("TNT: 2.0s #FFA500", alex.sent.get(30));
        assertEquals("TNT: 1.0s RED", alex.sent.get(50));
    }

    @Test
    public void countdownAndBoomReachOnlyPlayersWithin40BlocksInTheTntsLevel() {
        new PrimedTnt(level, new Vec3(0, 0, 0), 2);
        ServerPlayer edge = new ServerPlayer(level, "Edge", new Vec3(40, 0, 0));
        ServerPlayer beyond = new ServerPlayer(level, "Beyond", new Vec3(41, 0, 0));
        ServerPlayer elsewhere = new ServerPlayer(other, "Elsewhere", new Vec3(0, 0, 0));
        // The second tick brings the fuse to 0, which removes the TNT before the listeners run.
        // BOOM still reaches Edge, at squared distance 1600.
        server.tickServer();
        server.tickServer();
        assertEquals(List.of("TNT: 0.1s RED", "BOOM! BLACK"), edge.sent);
        assertEquals(List.of(), beyond.sent);
        assertEquals(List.of(), elsewhere.sent);
    }
}
