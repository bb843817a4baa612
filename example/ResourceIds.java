// Prints a few ids of the app's table, and one id that both tables share.
public class ResourceIds {
    /**
     * Each id prints as eight zero-padded hex digits, so the values line up in columns and can be
     * compared digit by digit.
     */
    public static void main(String[] args) {
        System.out.printf("layout.main_activity 0x%08x%n", com.prinenor.brokenscreenwallpaper.R.layout.main_activity);
        System.out.printf("string.app_name      0x%08x%n", com.prinenor.brokenscreenwallpaper.R.string.app_name);
        System.out.printf("raw.break1           0x%08x%n", com.prinenor.brokenscreenwallpaper.R.raw.break1);
        System.out.printf("string.accept (app)  0x%08x%n", com.prinenor.brokenscreenwallpaper.R.string.accept);
        // This line reads the library table's accept, and it should print the same value as the
        // app's accept on the line above.
        System.out.printf("string.accept (lib)  0x%08x%n", com.google.android.gms.appindexing.R.string.accept);
    }
}
