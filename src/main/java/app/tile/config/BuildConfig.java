package app.tile.config;

public final class BuildConfig {

	public static final String APPLICATION_ID = "privacy.space.hide.app";

	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR_CODE = "ws";
	public static final String VERSION_NAME = "1.2.1";

	public static final int VERSION_CODE = 1201;

	public static final boolean DEBUG = false;
}
