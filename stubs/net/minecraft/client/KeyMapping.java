// Stand-in for Minecraft 1.20.1: KeyMapping, only what the mod calls (SRG names).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;

/**
 * A named key binding. Every mapping made is kept by name; a key event reaches the mappings
 * bound to that key through {@link #m_90835_} (click) and {@link #m_90837_} (set down/up), as
 * the keyboard handler does. Host helpers for tests: {@link #press()}, {@link #release()},
 * {@link #click()}.
 */
public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.defaultKey = this.key;
        this.category = category;
        synchronized (ALL) {
            ALL.put(name, this);
        }
    }

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /** click: one more press for every mapping bound to the key */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping m : boundTo(key)) m.clickCount++;
    }

    /** set: the key is held down or released for every mapping bound to it */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping m : boundTo(key)) m.m_7249_(down);
    }

    private static List<KeyMapping> boundTo(InputConstants.Key key) {
        List<KeyMapping> out = new ArrayList<>();
        for (KeyMapping m : all()) if (m.key == key) out.add(m);
        return out;
    }

    private static List<KeyMapping> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL.values());
        }
    }

    /** Stand-in helper: the mapping made with this name, or null */
    public static KeyMapping byName(String name) {
        synchronized (ALL) {
            return ALL.get(name);
        }
    }

    /** consumeClick: true (and one press fewer) while presses are waiting */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** isDown */
    public boolean m_90857_() { return isDown; }

    /** setDown */
    public void m_7249_(boolean down) { this.isDown = down; }

    /** getName */
    public String m_90860_() { return name; }

    /** getCategory */
    public String m_90858_() { return category; }

    /** getDefaultKey */
    public InputConstants.Key m_90861_() { return defaultKey; }

    /** Forge: getKey */
    public InputConstants.Key getKey() { return key; }

    /** setKey */
    public void m_90848_(InputConstants.Key newKey) { this.key = newKey; }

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
