package app.config;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.sothree.slidinguppanel.library";
  public static final String buildType = "release";
}
