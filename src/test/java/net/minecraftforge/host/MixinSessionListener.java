// Stand-in host's Mixin service, test side: sets Mixin up when the JUnit Platform session opens,
// before any test class (and so any mixin target) is loaded; re-checks for Mixin errors when it
// closes, so a mixin that failed to apply fails the run even if no test noticed.
package net.minecraftforge.host;

import net.minecraftforge.host.mixin.MixinBootstrapper;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class MixinSessionListener implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinBootstrapper.init();
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        MixinBootstrapper.check();
    }
}
