/*
 * A singleton one-argument Kotlin function that rejects a null Context and returns an empty list,
 * which fits the shape of a migrations factory with no migrations.
 */
package app.store;

import android.content.Context;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextCallback extends Lambda implements Function1 {
  public static final ContextCallback INSTANCE = new ContextCallback(1);

  @Override
  public final Object invoke(final Object context) {
    Intrinsics.checkNotNullParameter((Context) context, "");
    return EmptyList.INSTANCE;
  }

  public ContextCallback(final int arity) {
    super(arity);
  }
}
