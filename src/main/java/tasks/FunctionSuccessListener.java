package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Merged listener whose role is selected by kind; kind 6 hands a task's value to its Function1.
 */
public final class FunctionSuccessListener implements OnSuccessListener {
    public final Object target;
    public final int kind;

    public FunctionSuccessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }
}
