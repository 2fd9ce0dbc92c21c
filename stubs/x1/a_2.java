package x1;

/**
 * Stand-in for the Kwai ad SDK's reward ad interaction listener, which also hears the reward.
 */
public interface a_2 extends u1.a_2 {
    void onRewardEarned();
}
