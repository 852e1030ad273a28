package unnamed;

import com.landeza.internet.application.development.GoodAfternoonGIF.MyAppControl;

/**
 * Values shared by the screens that talk to the server.
 */
public class AppConstants {
    public static AppConstants instance = new AppConstants();
    /**
     * The id of the GIF last opened from a grid; its download is reported under this id.
     */
    public static String selectedId;

    /**
     * The value the server checks to accept a request: this app's package name.
     */
    public String getRequestValue() {
        return MyAppControl.getAppContext().getPackageName();
    }
}
