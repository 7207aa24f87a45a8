/*
 * Holds fixed constants marking a release build with debug turned off.
 */
package app.ads2;

public final class AdBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.example.adcore";

  public static final String BUILD_TYPE = "release";
}
