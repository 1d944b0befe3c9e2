/*
 * Each server tick, this finds every primed TNT in every level. It shows each player a colored
 * action-bar countdown for the nearest fuse within 40 blocks, and shows "BOOM!" to players near
 * where a TNT vanished since the previous tick. The tick handler builds a fresh UUID-to-position
 * snapshot and compares it with the previous tick's snapshot held in trackedTnt to find
 * disappearances. It then replaces the old snapshot. trackedTnt is the only state carried between
 * ticks.
 */
package com.example.tnttimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TntTimerMod implements ModInitializer {
    /**
     * Distance in blocks, always compared squared (1600) against squared distances, for both
     * countdowns and BOOM notices.
     */
    private static final double NOTIFY_RADIUS = 40.0D;
    // Vanilla ChatFormatting has no orange so define one for 1-2s states.
    private static final TextColor COLOR_ORANGE = TextColor.fromRgb(0xFFA500);
    /**
     * Last tick's snapshot keyed by entity UUID; an entry whose key is absent from the next
     * snapshot is treated as an explosion.
     */
    private final Map<UUID, TrackedTnt> trackedTnt = new HashMap<>();

    @Override
    public void onInitialize() {
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
    }

    private void onServerTick(MinecraftServer server) {
        // Built from scratch each tick so it holds only TNT that exists right now.
        Map<UUID, TrackedTnt> currentTick = new HashMap<>();
        for (ServerLevel level : server.getAllLevels()) {
            List<PrimedTnt> primedTnt = collectPrimedTnt(level);
            for (PrimedTnt tnt : primedTnt) {
                currentTick.put(tnt.getUUID(), new TrackedTnt(level.dimension(), tnt.position()));
            }

            // Positions are already recorded above, so skipping here only skips the per-player
            // countdown work.
            if (primedTnt.isEmpty()) {
                continue;
            }

            for (ServerPlayer player : level.players()) {
                PrimedTnt nearest = findNearest(player, primedTnt);
                if (nearest != null) {
                    sendCountdown(player, nearest);
                }
            }
        }

        // Fire "BOOM!" to players near the position where a TNT disappeared this tick.
        notifyExplosions(server, currentTick);

        // Refresh the tracker to the current tick's positions.
        trackedTnt.clear();
        // Must run after notifyExplosions, which reads the old snapshot to detect what vanished.
        trackedTnt.putAll(currentTick);
    }

    /**
     * A player near several vanished TNT in one tick receives one BOOM packet per TNT.
     */
    private void notifyExplosions(MinecraftServer server, Map<UUID, TrackedTnt> currentTick) {
        for (Map.Entry<UUID, TrackedTnt> entry : trackedTnt.entrySet()) {
            if (currentTick.containsKey(entry.getKey())) {
                continue;
            }
            // This TNT disappeared between ticks - it exploded (or was removed).
            TrackedTnt last = entry.getValue();
            // getLevel returns null for a dimension key the server no longer has, so that TNT is
            // silently dropped.
            ServerLevel level = server.getLevel(last.levelKey());
            if (level == null) {
                continue;
            }
            double radiusSq = NOTIFY_RADIUS * NOTIFY_RADIUS;
            for (ServerPlayer player : level.players()) {
                if (player.position().distanceToSqr(last.position()) <= radiusSq) {
                    sendBoom(player);
                }
            }
        }
    }

    private List<PrimedTnt> collectPrimedTnt(ServerLevel level) {
        List<PrimedTnt> result = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof PrimedTnt tnt) {
                result.add(tnt);
            }
        }
        return result;
    }

    /**
     * Starting the threshold at the radius excludes farther TNT, so null means none is in range.
     * With "<=", a later candidate at an equal distance replaces an earlier one.
     */
    private PrimedTnt findNearest(ServerPlayer player, List<PrimedTnt> candidates) {
        PrimedTnt nearest = null;
        double nearestDistSq = NOTIFY_RADIUS * NOTIFY_RADIUS;
        for (PrimedTnt tnt : candidates) {
            // Compares level objects by reference, since the list can hold TNT only from the level
            // being scanned.
            if (tnt.level() != player.level()) {
                continue;
            }
            double distSq = tnt.distanceToSqr(player);
            if (distSq <= nearestDistSq) {
                nearestDistSq = distSq;
                nearest = tnt;
            }
        }
        return nearest;
    }

    private void sendActionBar(ServerPlayer player, Component message) {
        player.connection.send(new ClientboundSetActionBarTextPacket(message));
    }

    private void sendCountdown(ServerPlayer player, PrimedTnt tnt) {
        // Fuse counts ticks at 20 per second, e.g. fuse 50 gives 2.5 and the text "TNT: 2.5s".
        float secondsLeft = tnt.getFuse() / 20.0f;
        MutableComponent message = Component.literal(String.format("TNT: %.1fs", secondsLeft));
        message.setStyle(Style.EMPTY.withColor(colorFor(secondsLeft)));
        sendActionBar(player, message);
    }

    /**
     * Bounds are strict: 3.0 is yellow, 2.5 yellow, 1.5 orange, and 1.0 or less red.
     */
    private TextColor colorFor(float secondsLeft) {
        if (secondsLeft > 3.0f) {
            return TextColor.fromLegacyFormat(ChatFormatting.GREEN);
        }
        if (secondsLeft > 2.0f) {
            return TextColor.fromLegacyFormat(ChatFormatting.YELLOW);
        }
        if (secondsLeft > 1.0f) {
            return COLOR_ORANGE;
        }
        return TextColor.fromLegacyFormat(ChatFormatting.RED);
    }

    private void sendBoom(ServerPlayer player) {
        MutableComponent message = Component.literal("BOOM!");
        message.setStyle(Style.EMPTY.withColor(TextColor.fromLegacyFormat(ChatFormatting.BLACK)));
        sendActionBar(player, message);
    }

    /**
     * Stores the dimension key rather than the level, so lookup goes through server.getLevel on
     * the next tick.
     */
    private record TrackedTnt(ResourceKey<Level> levelKey, Vec3 position) {
    }
}
