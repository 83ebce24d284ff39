package net.quadetec.quadetec;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.quadetec.quadetec";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1707296872;

  public static final String VERSION_NAME = "4.0";

  public static final String BASE_URL = "https://api.wordgame.example/api/";
}
