package unnamed;

import java.util.ArrayList;

/**
 * Hears one category request: onStart before it is sent, onResult with the answer on the main
 * thread. result is "1" when the server answered; statusCode "-1" means unauthorized.
 */
public interface CategoryListener {
    void onStart();

    void onResult(String result, String statusCode, String errMessage, ArrayList<GifCategory> categories, ArrayList<GifCategory> recentlyViewed);
}
