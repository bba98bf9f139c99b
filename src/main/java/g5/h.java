package g5;

/** A call's handler: a is the Dart result to answer, l the code it answers errors with. */
public final class h {
    public Object a;
    public String l;
}
