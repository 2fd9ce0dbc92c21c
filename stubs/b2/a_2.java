package b2;

/**
 * Stand-in for the Kwai ad SDK's load listener, for ads of type T.
 */
public interface a_2<T> {
    void onAdLoadStart(String tag);

    void onAdLoadSuccess(String tag, T ad);

    void onAdLoadFailed(String tag, s1.c_2 error);
}
