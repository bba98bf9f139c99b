// Stand-in for ML Kit's log record (R8 name; ML Kit is not served): the event it carries.
package r5;

public final class a_2 {
    public final H2.i5_2 a;

    public a_2(H2.i5_2 a) {
        this.a = a;
    }
}
