/*
 * Stand-in for the SDK's settings of its ad screen and ad cache, as ConfigProvider.load answers them: they are read
 * from the remote config (Profig implements this type).
 */
package io.presage;

public interface SdkConfig {

    boolean isCanClose();

    boolean isFinishOnBack();

    boolean isPreloadEnabled();

    String getOverlayConfig();

    int getCacheSize();

    long getCacheTtl();
}
