// Stand-in for Minecraft 1.20.1: ComponentContents, only what the mod calls (SRG names).
package net.minecraft.network.chat;

/** What a component says on its own (its siblings excluded): literal text or a translation. */
public interface ComponentContents {
    /** EMPTY */
    ComponentContents f_237124_ = new ComponentContents() {
        @Override
        public String resolve() { return ""; }

        @Override
        public String toString() { return "empty"; }
    };

    /** Stand-in helper: the plain text these contents show (translations resolved through I18n's language map). */
    String resolve();
}
