package s1;

/**
 * Stand-in for the Kwai ad SDK's error: a() is its code, b() its message.
 */
public final class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
