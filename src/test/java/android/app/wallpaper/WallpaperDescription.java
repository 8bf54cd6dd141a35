// Empty placeholder, for Robolectric only: its wallpaper shadow names this Android 16 (SDK 36)
// class, which the SDK 35 jar lacks, and WallpaperManager cannot load without it.
package android.app.wallpaper;

/**
 * Declares no members; all that matters is that the class can be found by name.
 */
public final class WallpaperDescription {
}
