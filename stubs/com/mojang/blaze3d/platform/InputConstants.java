// Stand-in for Mojang's libraries (Minecraft 1.20.1): InputConstants, only what the mod calls (SRG names).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.network.chat.Component;

/** Keyboard and mouse keys by GLFW code (org.lwjgl.glfw.GLFW.GLFW_KEY_* / GLFW_MOUSE_BUTTON_*). */
public class InputConstants {
    /** UNKNOWN */
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) { this.prefix = prefix; }

        /** getOrCreate */
        public Key m_84895_(int value) {
            String name = prefix + "." + keyName(this, value);
            synchronized (keys) {
                Key key = keys.get(value);
                if (key == null) {
                    key = new Key(this, value, name);
                    keys.put(value, key);
                }
                return key;
            }
        }
    }

    /** The name part after "key.keyboard." / "key.mouse." as Minecraft spells it. */
    private static String keyName(Type type, int value) {
        if (value == -1) return "unknown";
        if (type == Type.MOUSE) {
            switch (value) {
                case 0: return "left";
                case 1: return "right";
                case 2: return "middle";
                default: return String.valueOf(value + 1);
            }
        }
        if (type == Type.SCANCODE) return String.valueOf(value);
        if (value >= 65 && value <= 90) return String.valueOf((char) ('a' + value - 65));
        if (value >= 48 && value <= 57) return String.valueOf((char) value);
        switch (value) {
            case 32: return "space";
            case 256: return "escape";
            case 257: return "enter";
            case 258: return "tab";
            case 340: return "left.shift";
            case 341: return "left.control";
            case 342: return "left.alt";
            case 344: return "right.shift";
            case 345: return "right.control";
            case 346: return "right.alt";
            // Any key this switch does not list gets a key.keyboard.keycode.<code> name in this
            // stub, while Minecraft names each GLFW key after its constant, such as
            // key.keyboard.f1.
            default: return "keycode." + value;
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value, String name) {
            this.type = type;
            this.value = value;
            this.name = name;
        }

        /** getDisplayName: a letter or digit key shows that character upper-cased, others their translated name */
        public Component m_84875_() {
            if (type == Type.KEYSYM && value != -1 && ((value >= 65 && value <= 90) || (value >= 48 && value <= 57))) {
                return Component.m_237113_(String.valueOf((char) value).toUpperCase(Locale.ROOT));
            }
            return Component.m_237115_(name);
        }

        @Override
        public String toString() { return name; }
    }
}
