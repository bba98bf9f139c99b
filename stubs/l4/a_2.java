// Stand-in for ML Kit's MlKitException (R8 name; ML Kit is not served): the scanner is unavailable.
package l4;

public final class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
