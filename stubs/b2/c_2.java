package b2;

/**
 * Stand-in for the Kwai ad SDK's ad loader, which loads an ad for each request of type R.
 */
public interface c_2<R> {
    void loadAd(R request);

    void release();
}
