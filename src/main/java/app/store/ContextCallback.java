package app.store;

import android.content.Context;

import core.NoValue;

import kotlin.jvm.functions.Function1;

import runtime.Checks;
import runtime.FunctionBase;

public final class ContextCallback extends FunctionBase implements Function1 {
  public static final ContextCallback INSTANCE = new ContextCallback(1);

  @Override
  public final Object invoke(final Object context) {
    Checks.checkParameter((Context) context, "");
    return NoValue.INSTANCE;
  }

  public ContextCallback(final int arity) {
    super(arity);
  }
}
