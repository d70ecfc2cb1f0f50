/*
 * Sends info, warn and error messages to one SLF4J logger, but only while the dev-logging config
 * value is true. Each level has a plain overload and one that takes arguments. The damage-logging
 * flag is exposed for callers to check themselves.
 */
package com.mivitec.radweaponry.Utils;

import com.mojang.logging.LogUtils;
import com.mivitec.radweaponry.Config.CommonConfig;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.slf4j.Logger;

public class LogUtil {
    private static final Logger log = LogUtils.getLogger();

    /**
     * The method reference reads the config value on every call rather than once when the class
     * loads, so a changed setting applies to the next log call.
     */
    private static final Supplier<Boolean> DEV_LOGGING = CommonConfig.DEV_LOGGING::get;
	public static final Supplier<Boolean> DAMAGE_LOGGING = CommonConfig.DAMAGE_LOGGING::get;

	public static void info(String msg) {
		if (DEV_LOGGING.get()) {
			log.info(msg);
		}
	}

	/**
	 * The array fills the logger's {} placeholders in order.
	 */
	public static void info(String msg, @Nullable Object ... obj) {
		if (DEV_LOGGING.get()) {
			log.info(msg, obj);
		}
	}

	public static void warn(String msg) {
		if (DEV_LOGGING.get()) {
			log.warn(msg);
		}
	}

	public static void warn(String msg, @Nullable Object ... obj) {
		if (DEV_LOGGING.get()) {
			log.warn(msg, obj);
		}
	}

	public static void error(String msg) {
		if (DEV_LOGGING.get()) {
			log.error(msg);
		}
	}

	public static void error(String msg, @Nullable Object ... obj) {
		if (DEV_LOGGING.get()) {
			log.error(msg, obj);
		}
	}
}
