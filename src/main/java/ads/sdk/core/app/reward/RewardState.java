package ads.sdk.core.app.reward;

/** Whether the reward of the reward ad being shown has been earned. */
public final class RewardState {
    private static volatile boolean rewarded;

    private RewardState() {
    }

    public static void setRewarded(boolean value) {
        rewarded = value;
    }

    public static boolean isRewarded() {
        return rewarded;
    }

    /** A new reward ad opened: nothing earned yet. */
    public static void onAdOpened() {
        rewarded = false;
    }
}
