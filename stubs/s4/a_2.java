// Stand-in for ML Kit's document scanner callbacks binder (R8 name; ML Kit's scanner UI is not
// served): a Binder that is its own interface, handed to the scanner in the intent's bundle.
package s4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class a_2 extends Binder implements IInterface {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
