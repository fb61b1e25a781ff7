package operator;

/**
 * Stand-in for the phone operator's purchase service, which can't be had: nothing is bought unless
 * a test calls purchase.
 */
public final class PurchaseService {
    public static final int FULL_GAME = 0;
    public static final int EXTRA = 1;
    private static final boolean[] purchased = new boolean[2];
    public static boolean isPurchased(int item) {
        return purchased[item];
    }
    /** For tests only: records a purchase of item. */
    public static void purchase(int item) {
        purchased[item] = true;
    }
    /** The stand-in is always there to ask. */
    public static boolean isSupported() {
        return true;
    }
}
