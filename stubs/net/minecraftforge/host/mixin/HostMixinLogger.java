// Stand-in host's Mixin service: console logger for Mixin (WARN and above to stderr, INFO to
// stdout, DEBUG to stdout only with -Dhost.mixin.debug=true). Everything Mixin logs at ERROR or
// FATAL is also recorded as a failure in MixinBootstrapper, so it cannot go unnoticed.
package net.minecraftforge.host.mixin;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;

final class HostMixinLogger extends LoggerAdapterConsole {

    HostMixinLogger(String name) {
        super(name);
        if (Boolean.getBoolean("host.mixin.debug")) {
            setDebugStream(System.out);
        }
    }

    @Override
    public String getType() {
        return "Stand-in host console logger";
    }

    @Override
    public void log(Level level, String message, Object... params) {
        super.log(level, message, params);
        if (isFailure(level)) {
            // A Throwable given as the last param is taken as the cause, as in the console output.
            Throwable cause = params != null && params.length > 0 && params[params.length - 1] instanceof Throwable t ? t : null;
            MixinBootstrapper.recordError("Mixin logged " + level + " [" + getId() + "]: " + format(message, params), cause, false);
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        super.log(level, message, t);
        if (isFailure(level)) {
            MixinBootstrapper.recordError("Mixin logged " + level + " [" + getId() + "]: " + message, t, false);
        }
    }

    @Override
    public void catching(Level level, Throwable t) {
        super.catching(level, t);
        if (isFailure(level)) {
            MixinBootstrapper.recordError("Mixin caught [" + getId() + "]", t, false);
        }
    }

    private static boolean isFailure(Level level) {
        return level == Level.ERROR || level == Level.FATAL;
    }

    /**
     * Fills each "{}" in turn with the next param and keeps the rest: "a {} b {}" with [1] gives
     * "a 1 b {}", and params beyond the placeholders, such as a trailing Throwable, are left out.
     */
    private static String format(String message, Object... params) {
        if (message == null || params == null || params.length == 0) {
            return String.valueOf(message);
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int index = 0;
        int at;
        while (index < params.length && (at = message.indexOf("{}", from)) >= 0) {
            out.append(message, from, at).append(params[index++]);
            from = at + 2;
        }
        return out.append(message.substring(from)).toString();
    }
}
