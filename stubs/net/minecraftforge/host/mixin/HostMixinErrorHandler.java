// Stand-in host's Mixin service: error handler registered with Mixins.registerErrorHandlerClass.
// Records every prepare/apply error in MixinBootstrapper (so even a non-"required" config's
// failure is reported) and leaves Mixin's own decision (WARN or ERROR) unchanged.
package net.minecraftforge.host.mixin;

import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class HostMixinErrorHandler implements IMixinErrorHandler {

    public HostMixinErrorHandler() {
    }

    @Override
    public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) {
        MixinBootstrapper.recordError("Mixin prepare error in " + mixin + " (config " + config + ")", th, false);
        return action;
    }

    @Override
    public ErrorAction onApplyError(String targetClassName, Throwable th, IMixinInfo mixin, ErrorAction action) {
        MixinBootstrapper.recordError("Mixin apply error: " + mixin + " -> " + targetClassName, th, false);
        return action;
    }
}
