package b2;

/**
 * Stand-in for the Kwai ad SDK's bid response, which takes a bid's outcome back to the network.
 */
public interface d_2 {
    void sendBidWin();

    void sendBidLose();
}
