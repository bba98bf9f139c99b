package V4;

/** An event handed to each listener. */
public interface g_2 {
    void invoke(Object listener);
}
