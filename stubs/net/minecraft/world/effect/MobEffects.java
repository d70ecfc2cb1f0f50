// Stand-in for Minecraft 1.20.1's MobEffects (SRG names): the vanilla effects, with their plain tick and attribute behaviour.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 3402751).m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2F, Operation.MULTIPLY_TOTAL); // speed
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 9154528).m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15F, Operation.MULTIPLY_TOTAL); // slowness
    public static final MobEffect f_19598_ = new MobEffect(MobEffectCategory.BENEFICIAL, 14270531).m_19472_(Attributes.f_22283_, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1F, Operation.MULTIPLY_TOTAL); // haste
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 4866583).m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1F, Operation.MULTIPLY_TOTAL); // mining fatigue
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16762624).m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D, Operation.ADDITION); // strength
    public static final MobEffect f_19601_ = new Instant(MobEffectCategory.BENEFICIAL, 16262179, true); // instant health
    public static final MobEffect f_19602_ = new Instant(MobEffectCategory.HARMFUL, 11101546, false); // instant damage
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16646020); // jump boost
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 5578058); // nausea
    public static final MobEffect f_19605_ = new Ticking(MobEffectCategory.BENEFICIAL, 13458603, 50, (e, amp) -> { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1.0F); }); // regeneration
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 9520880); // resistance
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16750848); // fire resistance
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.BENEFICIAL, 10017472); // water breathing
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16185078); // invisibility
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 2039587); // blindness
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, 12779366); // night vision
    public static final MobEffect f_19612_ = new Ticking(MobEffectCategory.HARMFUL, 5797459, 1, (e, amp) -> { if (e instanceof Player p) p.m_36399_(0.005F * (amp + 1)); }); // hunger
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 4738376).m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0D, Operation.ADDITION); // weakness
    public static final MobEffect f_19614_ = new Ticking(MobEffectCategory.HARMFUL, 8889187, 25, (e, amp) -> { if (e.m_21223_() > 1.0F) e.m_6469_(e.m_269291_().m_269425_(), 1.0F); }); // poison
    public static final MobEffect f_19615_ = new Ticking(MobEffectCategory.HARMFUL, 7561558, 40, (e, amp) -> e.m_6469_(e.m_269291_().m_269298_(net.minecraft.world.damagesource.DamageTypes.f_268526_, null, null), 1.0F)); // wither
    /**
     * Plain effect here; Minecraft's health boost also lowers health to the new maximum when it is
     * removed.
     */
    public static final MobEffect f_19616_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16284963).m_19472_(Attributes.f_22276_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0D, Operation.ADDITION); // health boost
    public static final MobEffect f_19617_ = new MobEffect(MobEffectCategory.BENEFICIAL, 2445989) { // absorption
        @Override public void m_6386_(LivingEntity e, net.minecraft.world.entity.ai.attributes.AttributeMap map, int amp) { e.m_7911_(e.m_6103_() + 4 * (amp + 1)); super.m_6386_(e, map, amp); }
        @Override public void m_6385_(LivingEntity e, net.minecraft.world.entity.ai.attributes.AttributeMap map, int amp) { e.m_7911_(Math.max(0, e.m_6103_() - 4 * (amp + 1))); super.m_6385_(e, map, amp); }
    };
    public static final MobEffect f_19618_ = new Instant(MobEffectCategory.BENEFICIAL, 16262179, null) { // saturation
        @Override public void m_6742_(LivingEntity e, int amp) { if (e instanceof Player p) p.m_36324_().m_38707_(amp + 1, 1.0F); }
        // False here, though Minecraft's saturation is an instantaneous effect and reports true.
        @Override public boolean m_8093_() { return false; }
        @Override public boolean m_6584_(int d, int a) { return d >= 1; }
    };
    public static final MobEffect f_19619_ = new MobEffect(MobEffectCategory.NEUTRAL, 9740385); // glowing
    public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.HARMFUL, 13565951); // levitation
    public static final MobEffect f_19621_ = new MobEffect(MobEffectCategory.BENEFICIAL, 3381504).m_19472_(Attributes.f_22286_, "03C3C89D-7037-4B42-869F-B146BCB64D2E", 1.0D, Operation.ADDITION); // luck
    public static final MobEffect f_19590_ = new MobEffect(MobEffectCategory.HARMFUL, 12624973).m_19472_(Attributes.f_22286_, "CC5AF142-2BD2-4215-B636-2605AED11727", -1.0D, Operation.ADDITION); // unluck
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 15978425); // slow falling
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 2696993); // darkness

    interface Tick { void apply(LivingEntity entity, int amplifier); }

    /** An effect that acts every (interval >> amplifier) ticks. */
    static class Ticking extends MobEffect {
        private final int interval; private final Tick tick;
        Ticking(MobEffectCategory category, int color, int interval, Tick tick) { super(category, color); this.interval = interval; this.tick = tick; }
        @Override public boolean m_6584_(int duration, int amplifier) { int k = interval >> amplifier; return k <= 0 || duration % k == 0; }
        @Override public void m_6742_(LivingEntity entity, int amplifier) { tick.apply(entity, amplifier); }
    }

    /** Instant health (heal) or damage (harm). */
    static class Instant extends MobEffect {
        private final Boolean heal;
        Instant(MobEffectCategory category, int color, Boolean heal) { super(category, color); this.heal = heal; }
        @Override public boolean m_8093_() { return true; }
        @Override public boolean m_6584_(int duration, int amplifier) { return duration >= 1; }
        @Override public void m_6742_(LivingEntity e, int amp) {
            // Ignores undead; in Minecraft, healing harms and harming heals an entity whose heal
            // and harm are inverted.
            if (Boolean.TRUE.equals(heal)) e.m_5634_(Math.max(4 << amp, 0));
            else if (Boolean.FALSE.equals(heal)) e.m_6469_(e.m_269291_().m_269425_(), 6 << amp);
        }
    }
}
