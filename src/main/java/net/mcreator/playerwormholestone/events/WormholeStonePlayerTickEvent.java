/*
 * Each server tick after a player updates, shows an action-bar prompt while the wormhole stone is
 * in the main hand, naming the player it targets. Two static UUID-keyed collections hold state: a
 * set of players who were shown the prompt, so the bar is cleared once when they put it away, and
 * a countdown set by blockActionBar that pauses the prompt for that many ticks.
 */
package net.mcreator.playerwormholestone.events;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.playerwormholestone.init.PlayerwormholestoneModItems;
import net.mcreator.playerwormholestone.util.WormholeStoneUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "playerwormholestone")
public class WormholeStonePlayerTickEvent {

    /**
     * Lets the bar be cleared once on putting the stone away, rather than every tick.
     */
    private static final Set<UUID> HOLDING_STONE = new HashSet<>();
    /**
     * Entries stay at zero instead of being removed; zero behaves like no entry.
     */
    private static final Map<UUID, Integer> ACTIONBAR_COOLDOWN = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID uuid = player.getUUID();

        // While the cooldown runs, leave the action bar to whatever message blocked it
        int cooldown = ACTIONBAR_COOLDOWN.getOrDefault(uuid, 0);
        if (cooldown > 0) {
            // With blockActionBar(player, 40), the next 40 ticks return here and the prompt
            // resumes on the 41st.
            ACTIONBAR_COOLDOWN.put(uuid, cooldown - 1);
            return;
        }

        var stack = player.getMainHandItem();
        boolean holding = stack.is(PlayerwormholestoneModItems.WORMHOLE_STONE.get());

        if (holding) {
            HOLDING_STONE.add(uuid);

            String name = WormholeStoneUtils.getSelectedPlayerName(player);
            if (name == null) {
                player.displayClientMessage(
                        Component.literal("No other players online")
                                .withStyle(ChatFormatting.RED),
                        true
                );
            } else {
                player.displayClientMessage(
                        Component.literal("Teleport To ")
                                .withStyle(ChatFormatting.GRAY)
                                .append(Component.literal(name)
                                        .withStyle(ChatFormatting.AQUA)),
                        true
                );
            }
        } else if (HOLDING_STONE.remove(uuid)) {
            // An empty message replaces the stale prompt.
            player.displayClientMessage(Component.empty(), true);
        }
    }

    /**
     * Overwrites any remaining countdown rather than adding to it.
     */
    public static void blockActionBar(ServerPlayer player, int ticks) {
        ACTIONBAR_COOLDOWN.put(player.getUUID(), ticks);
    }
}
