package unnamed;

import java.util.ArrayList;

/**
 * Hears one GIF-list request: onStart before it is sent, onEnd with the answer on the main thread.
 * success is "1" when the server answered; error "-1" means unauthorized and "-2" carries a
 * message for the user.
 */
public interface QuoteCallback {
    void onStart();

    void onEnd(String success, String error, String message, ArrayList<Quote> quotes, int total);
}
