// Stand-in for Minecraft 1.20.1: KeyMapping, only what the mod calls (SRG names).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

/**
 * A named key binding. Host helpers for tests: {@link #press()}, {@link #release()},
 * {@link #click()}.
 */
public class KeyMapping implements Comparable<KeyMapping> {
    private final String name;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    /** consumeClick: true (and one press fewer) while presses are waiting */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** setDown */
    public void m_7249_(boolean down) { this.isDown = down; }

    /** getName */
    public String m_90860_() { return name; }

    /** getTranslatedKeyMessage: the bound key's display name */
    public Component m_90863_() { return key.m_84875_(); }

    /** Host helper: the key goes down (one press, as the keyboard handler reports it). */
    public void press() {
        m_7249_(true);
        clickCount++;
    }

    /** Host helper: the key comes up. */
    public void release() { m_7249_(false); }

    /** Host helper: press and release. */
    public void click() {
        press();
        release();
    }

    @Override
    public int compareTo(KeyMapping other) {
        int c = category.compareTo(other.category);
        return c != 0 ? c : name.compareTo(other.name);
    }

    @Override
    public String toString() { return "KeyMapping{" + name + " -> " + key + "}"; }
}
