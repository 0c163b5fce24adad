// Stand-in for Minecraft 1.21.1, not served here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private int damage;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		// An empty stack gives null here; Minecraft gives the air item.
		return isEmpty() ? null : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public int getCount() {
		return count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public int getDamageValue() {
		return damage;
	}

	public void setDamageValue(int damage) {
		this.damage = Math.max(0, Math.min(damage, getMaxDamage()));
	}

	public int getMaxDamage() {
		return item.maxDamage;
	}

	/** The stack breaks, and is emptied, once its damage reaches the maximum. */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// Always adds the amount and keeps the damage after breaking; Minecraft skips creative
		// players, lets Unbreaking cancel points and resets the damage when the stack breaks.
		damage += amount;
		if (damage >= getMaxDamage()) {
			shrink(1);
		}
	}

	/** The game's use-item path: the held item decides. */
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return item.use(level, player, hand);
	}
}
