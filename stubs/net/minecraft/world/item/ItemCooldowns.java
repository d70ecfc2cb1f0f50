// Stand-in for Minecraft 1.20.1: ItemCooldowns, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Per-player item cooldowns, counted in ticks of this object's own clock (advanced by m_41518_, tick). */
public class ItemCooldowns {
    /** cooldowns */
    public final Map<Item, ItemCooldowns.CooldownInstance> f_41515_ = new HashMap<>();
    /** tickCount */
    public int f_41516_;

    /** isOnCooldown */
    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }

    /** getCooldownPercent: the part of the cooldown still left (1 at the start, 0 when over) */
    public float m_41521_(Item item, float partialTick) {
        CooldownInstance c = f_41515_.get(item);
        if (c == null) return 0.0F;
        float total = c.f_41534_ - c.f_41533_;
        float left = c.f_41534_ - (f_41516_ + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** tick: advances the clock and drops finished cooldowns */
    public void m_41518_() {
        ++f_41516_;
        if (f_41515_.isEmpty()) return;
        Iterator<Map.Entry<Item, CooldownInstance>> it = f_41515_.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Item, CooldownInstance> e = it.next();
            if (e.getValue().f_41534_ <= f_41516_) {
                it.remove();
                m_7432_(e.getKey());
            }
        }
    }

    /** addCooldown: replaces any running cooldown of the item */
    public void m_41524_(Item item, int ticks) {
        f_41515_.put(item, new CooldownInstance(f_41516_, f_41516_ + ticks));
        m_6899_(item, ticks);
    }

    /** removeCooldown */
    public void m_41527_(Item item) {
        f_41515_.remove(item);
        m_7432_(item);
    }

    /** onCooldownStarted */
    protected void m_6899_(Item item, int ticks) {}

    /** onCooldownEnded */
    protected void m_7432_(Item item) {}

    public static class CooldownInstance {
        /** startTime */
        public final int f_41533_;
        /** endTime */
        public final int f_41534_;

        CooldownInstance(int start, int end) {
            this.f_41533_ = start;
            this.f_41534_ = end;
        }
    }
}
